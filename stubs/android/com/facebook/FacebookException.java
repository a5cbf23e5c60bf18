/*
 * Stand-in for Facebook Login, not the SDK. Logging in starts an activity for a result; the
 * result Intent carries the access token under "accessToken". RESULT_CANCELED is a cancel, and an
 * OK result without a token is an error. Nothing logs in by itself.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
