/*
 * Pairs the created challenges with the played-challenge records, read from the created_challenges
 * and played_challenges keys.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStatsResponse {
    @SerializedName("created_challenges")
    private List<ChallengeDTO> createdChallenges;

    @SerializedName("played_challenges")
    private List<PlayedChallengeDTO> playedChallenges;

    /**
     * Both lists are stored as given, and the getters return them without copying, so later
     * changes by a caller show up here.
     */
    public GetStatsResponse(List<ChallengeDTO> createdChallenges, List<PlayedChallengeDTO> playedChallenges) {
        this.createdChallenges = createdChallenges;
        this.playedChallenges = playedChallenges;
    }

    public List<ChallengeDTO> getCreatedChallenges() {
        return createdChallenges;
    }

    public List<PlayedChallengeDTO> getPlayedChallenges() {
        return playedChallenges;
    }
}
