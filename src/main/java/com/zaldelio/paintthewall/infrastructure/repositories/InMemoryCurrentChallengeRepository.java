/*
 * Keeps the challenge currently being played in a single field. It lives in memory only, so it is
 * lost when this object is discarded.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;

public class InMemoryCurrentChallengeRepository implements CurrentChallengeRepository {

    private Challenge challenge;

    @Override
    public void setCurrentChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    @Override
    public Challenge getCurrentChallenge() {
        return challenge;
    }

    /**
     * After removal getCurrentChallenge returns null until a new challenge is set.
     */
    @Override
    public void removeCurrentChallenge() {
        challenge = null;
    }
}
