/*
 * Stand-in for Facebook Login, not the SDK. Logging in starts an activity for a result; the
 * result Intent carries the access token under "accessToken". RESULT_CANCELED is a cancel, and an
 * OK result without a token is an error. Nothing logs in by itself.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
