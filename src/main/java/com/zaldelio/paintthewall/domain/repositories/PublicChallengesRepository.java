/*
 * Fetches lists of public challenges, either most recent, most popular or unordered, each one
 * delivered through a RepositoryHandler. cacheIsMostPopular answers synchronously with a boolean.
 */
package com.zaldelio.paintthewall.domain.repositories;

import java.util.ArrayList;

public interface PublicChallengesRepository {
    void getMostRecentPublicLevels(RepositoryHandler<ArrayList<Challenge>> handler);
    void getMostPopularPublicLevels(RepositoryHandler<ArrayList<Challenge>> handler);
    void getPublicLevels(RepositoryHandler<ArrayList<Challenge>> handler);
    boolean cacheIsMostPopular();

}
