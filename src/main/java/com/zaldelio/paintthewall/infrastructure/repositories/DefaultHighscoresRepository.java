/*
 * Converts the highscore list for one challenge from the API into domain Highscore objects for the
 * caller. getHighscoresForChallengeId wraps the challenge id in a request and passes it to
 * APIClient with an anonymous handler. That handler either maps the response through
 * highscoresFromAPI or reports failure. Results reach the caller only through its
 * RepositoryHandler, so the method returns before any data exists.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.Highscore;
import com.zaldelio.paintthewall.domain.repositories.HighscoresRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.requests.GetHighscoresRequest;
import com.zaldelio.paintthewall.infrastructure.networking.responses.GetHighscoresResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.HighscoreDTO;

import java.util.ArrayList;

public class DefaultHighscoresRepository implements HighscoresRepository {

    private APIClient apiClient;

    public DefaultHighscoresRepository(APIClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void getHighscoresForChallengeId(final int id, final RepositoryHandler<ArrayList<Highscore>> handler) {
        final GetHighscoresRequest request = new GetHighscoresRequest(id);

        // The inner handler adapts the API's GetHighscoresResponse callback to the caller's
        // Highscore-list callback, so the caller never sees networking types.
        apiClient.getHighscores(request, new RepositoryHandler<GetHighscoresResponse>() {
            @Override
            public void didSuccess(GetHighscoresResponse response) {

                // A null response is reported as a failure rather than an empty list. An empty
                // list therefore means the server answered with no highscores.
                if (response != null) {
                    ArrayList<Highscore> highscores = highscoresFromAPI(response);
                    handler.didSuccess(highscores);
                } else {
                    handler.didFailure();
                }
            }

            @Override
            public void didFailure() {
                handler.didFailure();
            }
        });
    }

    // /////////////////////////////////////////
    // Private methods
    // /////////////////////////////////////////

    private ArrayList<Highscore> highscoresFromAPI(GetHighscoresResponse response) {
        // Keeps the server's order and makes one Highscore per DTO. The server date string is
        // reformatted for the app, and the time is turned from milliseconds into display text.
        ArrayList<Highscore> highscores = new ArrayList<Highscore>();

        for (HighscoreDTO highscoreDTO : response.getHighscores()) {
            String date = DateUtils.appDateStringFromServerDateString(highscoreDTO.getDateCreated());
            String time = DateUtils.getFormattedTimeFromMillis(highscoreDTO.getTime());
            Highscore highscore = new Highscore(date, highscoreDTO.isOwn(), time, highscoreDTO.getUserName());
            highscores.add(highscore);
        }

        return highscores;
    }
}
