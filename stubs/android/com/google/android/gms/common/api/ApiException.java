/*
 * Stand-in for Google Sign-In (play-services-auth), not the SDK. Signing in starts an activity
 * for a result; the result Intent carries the ID token under "idToken", and one without it is a
 * cancelled sign-in. Nothing signs in by itself.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
