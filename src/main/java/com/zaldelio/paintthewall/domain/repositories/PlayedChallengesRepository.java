/*
 * Posts the movements and time record for a challenge id, and passes the resulting PlayedChallenge
 * or a failure to the handler.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.PlayedChallenge;

public interface PlayedChallengesRepository {
    void postPlayedChallenge(int challengeId, int movements, long timeRecord, RepositoryHandler<PlayedChallenge> handler);
}
