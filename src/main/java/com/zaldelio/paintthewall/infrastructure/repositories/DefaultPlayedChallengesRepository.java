/*
 * Sends the result of a finished challenge (its id, move count and time) to the API and reports
 * back through a RepositoryHandler. postPlayedChallenge wraps the three values in a request. Its
 * anonymous handler passes API failure straight to the caller and, on success, hands the caller a
 * PlayedChallenge built in the callback.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.PlayedChallenge;
import com.zaldelio.paintthewall.domain.repositories.PlayedChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.requests.PostPlayedChallengeRequest;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PostPlayedChallengeResponse;

public class DefaultPlayedChallengesRepository implements PlayedChallengesRepository {

    private final APIClient apiClient;

    public DefaultPlayedChallengesRepository(APIClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void postPlayedChallenge(int id, int movements, long time, final RepositoryHandler<PlayedChallenge> handler) {
        // The id, movement count and time go into the request exactly as the caller passed them.
        // No unit conversion happens here.
        PostPlayedChallengeRequest request = new PostPlayedChallengeRequest(id, movements, time);

        apiClient.postPlayedChallenge(request, new RepositoryHandler<PostPlayedChallengeResponse>() {
            @Override
            public void didSuccess(PostPlayedChallengeResponse response) {
                //TODO: Get this from play challenge response
                PlayedChallenge playedChallenge = new PlayedChallenge(12, 12, 12L, 12);

                handler.didSuccess(playedChallenge);
            }

            @Override
            public void didFailure() {
                // Failure carries no detail, so the caller learns only that the post did not
                // succeed.
                handler.didFailure();
            }
        });
    }
}
