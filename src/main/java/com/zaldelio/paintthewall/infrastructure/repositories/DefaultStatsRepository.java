/*
 * Builds the current user's Stats from the API's played and created challenges plus local level
 * progress, and caches the result. statsForCurrentUser replays any cached Stats and then always
 * calls statsFromAPI. statsFromAPI stores a fresh Stats built by statsFromResponse before passing
 * it on. A handler can therefore receive a cached success followed by a fresh success or a
 * failure.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.Stats;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.domain.repositories.StatsRepository;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.networking.APIClient;
import com.zaldelio.paintthewall.infrastructure.networking.responses.GetStatsResponse;
import com.zaldelio.paintthewall.infrastructure.networking.responses.PlayedChallengeDTO;
import com.zaldelio.paintthewall.managers.LevelManager;

import java.util.List;

public class DefaultStatsRepository implements StatsRepository {

    /**
     * Stays null until the first successful API response and is replaced on each later success.
     * Failures leave it untouched.
     */
    private Stats cachedStats;
    private APIClient apiClient;
    private final LevelManager levelManager;

    public DefaultStatsRepository(APIClient apiClient, LevelManager levelManager) {
        this.apiClient = apiClient;
        this.levelManager = levelManager;
    }

    @Override
    public void statsForCurrentUser(final RepositoryHandler<Stats> handler) {

        // The cached value is only an early answer; the refresh below runs whether or not a cache
        // exists.
        if (cachedStats != null) {
            handler.didSuccess(cachedStats);
        }

        statsFromAPI(handler);
    }

    // /////////////////////////////////////////
    // Private methods
    // /////////////////////////////////////////

    private void statsFromAPI(final RepositoryHandler<Stats> handler) {

        apiClient.getStats(new RepositoryHandler<GetStatsResponse>() {

            @Override
            public void didSuccess(GetStatsResponse response) {

                if (response != null) {
                    Stats stats = statsFromResponse(response);
                    // The cache is updated before the handler runs, so a statsForCurrentUser call
                    // made from inside the handler replays these new stats.
                    cachedStats = stats;
                    handler.didSuccess(stats);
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

    /**
     * The completion percentage comes from LevelManager, not from the server. The two counts are
     * the sizes of the response's created and played lists.
     */
    private Stats statsFromResponse(GetStatsResponse response) {
        float progressInPercentage = levelManager.percentageCompleted();
        String bestTime = bestTimeOnAChallengeFromPlayed(response.getPlayedChallenges());
        Stats stats = new Stats(progressInPercentage, response.getCreatedChallenges().size(), response.getPlayedChallenges().size(), bestTime);
        return stats;
    }

    /**
     * Returns the smallest played time formatted as text, or null when nothing has been played.
     * For example, times of 5000, 3200 and 4100 ms give 3200 formatted; an empty list gives null.
     */
    private String bestTimeOnAChallengeFromPlayed(List<PlayedChallengeDTO> playedChallenges) {
        if (playedChallenges.size() > 0) {
            // Seeding with the first element rather than a sentinel means no extreme value is
            // needed; that first element is then compared again harmlessly in the loop.
            long bestTime = playedChallenges.get(0).getTime();
            for (PlayedChallengeDTO playedChallenge : playedChallenges) {
                if (playedChallenge.getTime() < bestTime) {
                    bestTime = playedChallenge.getTime();
                }
            }

            String formattedBestTime = DateUtils.getFormattedTimeFromMillis(bestTime);
            return formattedBestTime;
        }

        return null;
    }
}
