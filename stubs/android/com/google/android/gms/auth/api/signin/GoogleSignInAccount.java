/*
 * Stand-in for Google Sign-In (play-services-auth), not the SDK. Signing in starts an activity
 * for a result; the result Intent carries the ID token under "idToken", and one without it is a
 * cancelled sign-in. Nothing signs in by itself.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
