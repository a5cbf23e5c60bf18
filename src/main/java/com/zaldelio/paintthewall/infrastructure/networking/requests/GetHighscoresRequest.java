/*
 * Holds the id of the challenge whose highscores are requested, read back through its getter.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

public class GetHighscoresRequest {
    private int challengeId;

    public GetHighscoresRequest(int challengeId) {
        this.challengeId = challengeId;
    }

    public int getChallengeId() {
        return challengeId;
    }
}
