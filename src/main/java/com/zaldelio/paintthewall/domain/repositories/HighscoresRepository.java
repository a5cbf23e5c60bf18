/*
 * Returns nothing directly and delivers the highscore list for a challenge id, or a failure,
 * through a RepositoryHandler.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.Highscore;

import java.util.ArrayList;

public interface HighscoresRepository {
    void getHighscoresForChallengeId(int challengeId, RepositoryHandler<ArrayList<Highscore>> handler);
}
