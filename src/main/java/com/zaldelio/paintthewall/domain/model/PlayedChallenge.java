/*
 * Stores one play of a challenge: the challenge id, the user id, the time as a long and the move
 * count, all set only by the constructor.
 */
package com.zaldelio.paintthewall.domain.model;

public class PlayedChallenge {
    private int challengeId;
    private int userId;
    private long time;
    private int movements;

    public PlayedChallenge(int challengeId, int userId, long time, int movements) {
        this.challengeId = challengeId;
        this.userId = userId;
        this.time = time;
        this.movements = movements;
    }
}
