/*
 * Delivers the current user's Stats, or a failure, through a RepositoryHandler callback.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.Stats;

public interface StatsRepository{
    void statsForCurrentUser(RepositoryHandler<Stats> handler);
}
