/*
 * Stand-in for Facebook Login, not the SDK. Logging in starts an activity for a result; the
 * result Intent carries the access token under "accessToken". RESULT_CANCELED is a cancel, and an
 * OK result without a token is an error. Nothing logs in by itself.
 */
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
