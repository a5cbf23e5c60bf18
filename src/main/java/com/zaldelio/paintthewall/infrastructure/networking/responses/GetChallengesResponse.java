/*
 * Wraps the challenge list returned by the server. getChallenges returns the held list itself, not
 * a copy.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import java.util.List;

public class GetChallengesResponse {
    private List<ChallengeDTO> challenges;

    public GetChallengesResponse(List<ChallengeDTO> challenges) {
        this.challenges = challenges;
    }

    public List<ChallengeDTO> getChallenges() {
        return challenges;
    }
}
