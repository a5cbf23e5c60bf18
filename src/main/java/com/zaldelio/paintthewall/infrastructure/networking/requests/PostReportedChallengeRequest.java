/*
 * Immutable body for reporting a challenge. It carries the challenge id as challenge_id and the
 * caller's reason string as reason.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

import com.google.gson.annotations.SerializedName;

public class PostReportedChallengeRequest {
    @SerializedName("challenge_id")
    private final int challengeId;

    @SerializedName("reason")
    private final String reason;

    public PostReportedChallengeRequest(int challengeId, String reason) {
        this.challengeId = challengeId;
        this.reason = reason;
    }
}
