/*
 * Login request whose type is fixed to "google", carrying only the token.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

public class PostGoogleLoginRequest extends PostLoginRequest {
    public PostGoogleLoginRequest(String token) {
        super("google", token);
    }
}
