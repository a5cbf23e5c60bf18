/*
 * Holds a single current Challenge that can be read, replaced or cleared.
 */
package com.zaldelio.paintthewall.domain.repositories;

public interface CurrentChallengeRepository {
    Challenge getCurrentChallenge();
    void setCurrentChallenge(Challenge challenge);
    void removeCurrentChallenge();

}
