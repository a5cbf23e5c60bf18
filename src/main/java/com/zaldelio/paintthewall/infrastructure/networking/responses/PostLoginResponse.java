/*
 * Carries the user data and the session, which holds the access token returned by the login call.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

public class PostLoginResponse {
    private final UserDTO user;
    private final SessionDTO session;

    public PostLoginResponse(UserDTO user, SessionDTO session) {
        this.user = user;
        this.session = session;
    }

    public UserDTO getUser() {
        return user;
    }

    public SessionDTO getSession() {
        return session;
    }
}
