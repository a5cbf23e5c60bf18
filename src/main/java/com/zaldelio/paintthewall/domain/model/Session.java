/*
 * Immutable wrapper around a single access token string, set once at construction.
 */
package com.zaldelio.paintthewall.domain.model;

public class Session {
    private final String accessToken;

    public Session(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
