/*
 * Loads public challenges from the API in two orderings, most popular and most recent, and maps
 * them into domain Challenge objects. Both fetch methods overwrite one shared cache and record
 * which ordering it holds. getPublicLevels replays that cache at once and then refetches whichever
 * ordering was loaded last. A caller's handler can therefore be called twice: first with cached
 * data, then with the fresh result or a failure.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.domain.repositories.PublicChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.responses.ChallengeDTO;
import com.zaldelio.paintthewall.infrastructure.networking.responses.GetChallengesResponse;

import java.util.ArrayList;
import java.util.List;

public class DefaultPublicChallengesRepository implements PublicChallengesRepository {

    private final APIClient apiClient;
    /**
     * Holds the list from the last successful fetch of either ordering, and stays null until one
     * succeeds. The same instance is passed to handlers, so they receive this object itself.
     */
    private ArrayList<Challenge> cachedChallenges;
    /**
     * Records which fetch filled cachedChallenges. It starts false, so before any load
     * getPublicLevels asks for the most recent ordering.
     */
    private boolean cacheIsMostPopular;

    public DefaultPublicChallengesRepository(APIClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Serves the cache first when present, then always starts a network refresh in the cache's
     * ordering. For example, after getMostPopularPublicLevels succeeds, a later call delivers the
     * cached popular list and then fetches popular again.
     */
    @Override
    public void getPublicLevels(RepositoryHandler<ArrayList<Challenge>> handler) {

        if (cachedChallenges != null) {
            handler.didSuccess(cachedChallenges);
        }

        if (cacheIsMostPopular) {
            getMostPopularPublicLevels(handler);
        } else {
            getMostRecentPublicLevels(handler);
        }
    }

    @Override
    public void getMostPopularPublicLevels(final RepositoryHandler<ArrayList<Challenge>> handler) {

        apiClient.getMostPopularChallenges(new RepositoryHandler<GetChallengesResponse>() {
            @Override
            public void didSuccess(GetChallengesResponse response) {

                // On a non-null response the cache and its ordering flag are replaced before the
                // handler runs, so a handler that calls cacheIsMostPopular sees the new ordering.
                if (response != null) {
                    cachedChallenges = challengesFromChallengesDTOList(response.getChallenges());
                    cacheIsMostPopular = true;

                    handler.didSuccess(cachedChallenges);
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

    @Override
    public void getMostRecentPublicLevels(final RepositoryHandler<ArrayList<Challenge>> handler) {

        apiClient.getMostRecentChallenges(new RepositoryHandler<GetChallengesResponse>() {
            @Override
            public void didSuccess(GetChallengesResponse response) {

                if (response != null) {
                    cachedChallenges = challengesFromChallengesDTOList(response.getChallenges());
                    cacheIsMostPopular = false;

                    handler.didSuccess(cachedChallenges);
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
    // Getters
    // /////////////////////////////////////////

    @Override
    public boolean cacheIsMostPopular() {
        return cacheIsMostPopular;
    }

    // /////////////////////////////////////////
    // Private methods
    // /////////////////////////////////////////

    private ArrayList<Challenge> challengesFromChallengesDTOList(List<ChallengeDTO> challengesDTOList) {
        ArrayList<Challenge> challenges = new ArrayList<Challenge>();

        // A null DTO list yields an empty list, so the cache becomes empty rather than null and
        // later calls still replay it.
        if (challengesDTOList == null) {
            return challenges;
        }

        // Iterates over a copy of the DTO list, so the loop reads a snapshot of the list as it was
        // at this point.
        for (ChallengeDTO challengeDTO : new ArrayList<ChallengeDTO>(challengesDTOList)) {
            Challenge challenge = challengeFromChallengeDTO(challengeDTO);
            challenges.add(challenge);
        }

        return challenges;
    }

    /**
     * Only the creation date is transformed, into the app's date format; every other field is
     * copied from the DTO as is.
     */
    private Challenge challengeFromChallengeDTO(ChallengeDTO challengeDTO) {
        String publishDate = DateUtils.appDateStringFromServerDateString(challengeDTO.getDateCreated());
        return new Challenge(challengeDTO.getId(), challengeDTO.getUserName(), challengeDTO.getMatrix(), challengeDTO.getImageURL(), challengeDTO.getPaletteId(),
                             challengeDTO.getMovements(), challengeDTO.getTimeRecord(), challengeDTO.getTimesPlayed(), publishDate);
    }
}
