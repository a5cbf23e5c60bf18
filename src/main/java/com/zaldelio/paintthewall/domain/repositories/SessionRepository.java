/*
 * Saves a Session from an access token, reads and deletes it, and reports whether a user is logged
 * in.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.Session;

public interface SessionRepository {
    Session getCurrentSession();
    void deleteCurrentSession();
    void saveSessionWithAccessToken(String accessToken);
    boolean isUserLogged();
}
