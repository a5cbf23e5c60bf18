/*
 * Immutable summary of the current user's statistics, delivered through
 * StatsRepository.statsForCurrentUser. The constructor sets all four fields and the getters only
 * read them.
 */
package com.zaldelio.paintthewall.domain.model;

public class Stats {
    private float appLevelsPercentage;
    private int createdChallengesCount;
    private int playedChallengesCount;
    /**
     * Unlike the counts and the percentage, the best time is kept as an already formatted string,
     * so it cannot be compared numerically without parsing it first.
     */
    private String bestTimeOnAChallenge;

    public Stats(float appLevelsPercentage, int createdChallengesCount, int playedChallengesCount, String bestTimeOnAChallenge) {
        this.appLevelsPercentage = appLevelsPercentage;
        this.createdChallengesCount = createdChallengesCount;
        this.playedChallengesCount = playedChallengesCount;
        this.bestTimeOnAChallenge = bestTimeOnAChallenge;
    }

    public float getAppLevelsPercentage() {
        return appLevelsPercentage;
    }

    public int getCreatedChallengesCount() {
        return createdChallengesCount;
    }

    public int getPlayedChallengesCount() {
        return playedChallengesCount;
    }

    public String getBestTimeOnAChallenge() {
        return bestTimeOnAChallenge;
    }
}
