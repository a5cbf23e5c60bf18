/*
 * Immutable record of one play of a challenge. It sends the challenge id, the movement count and
 * the time under the keys challenge_id, movements and time.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

import com.google.gson.annotations.SerializedName;

public class PostPlayedChallengeRequest {
    @SerializedName("challenge_id")
    private final int challengeId;

    @SerializedName("movements")
    private final int movements;

    @SerializedName("time")
    private final long time;

    public PostPlayedChallengeRequest(int challengeId, int movements, long time) {
        this.challengeId = challengeId;
        this.movements = movements;
        this.time = time;
    }
}
