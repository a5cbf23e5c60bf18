/*
 * Saves a user-made level as a matrix string plus a palette id, and reports a Boolean result
 * through the handler.
 */
package com.zaldelio.paintthewall.domain.repositories;

public interface UserLevelsRepository {
    void saveUserLevel(String matrix, int paletteId, RepositoryHandler<Boolean> handler);
}
