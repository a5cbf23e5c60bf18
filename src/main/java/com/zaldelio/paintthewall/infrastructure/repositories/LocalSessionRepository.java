/*
 * Keeps the access token in AppPreferences under one key and treats a stored, non-empty token as a
 * logged-in session. getCurrentSession turns that token into a Session or null, and isUserLogged
 * is true exactly when getCurrentSession returns non-null.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.Session;
import com.zaldelio.paintthewall.domain.repositories.SessionRepository;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;

public class LocalSessionRepository implements SessionRepository {

    private static final String ACCESS_TOKEN_KEY = "AccessTokenKey";

    private final AppPreferences localAppPreferences;

    public LocalSessionRepository(AppPreferences localAppPreferences) {
        this.localAppPreferences = localAppPreferences;
    }

    @Override
    public void saveSessionWithAccessToken(String accessToken) {
        localAppPreferences.setStringForKey(accessToken, ACCESS_TOKEN_KEY);
    }

    @Override
    public Session getCurrentSession() {
        String accessToken = localAppPreferences.getStringForKey(ACCESS_TOKEN_KEY);
        // Both a missing token and an empty one count as no session. This makes saving an empty
        // string behave the same as deleting the key.
        if (accessToken != null && !accessToken.isEmpty()) {
            return new Session(accessToken);
        } else {
            return null;
        }
    }

    @Override
    public boolean isUserLogged() {
        // Goes through getCurrentSession so the login check follows the same null-or-empty rule.
        Session session = getCurrentSession();
        boolean hasValidSession = session != null;
        return hasValidSession;
    }

    @Override
    public void deleteCurrentSession() {
        localAppPreferences.deleteForKey(ACCESS_TOKEN_KEY);
    }
}
