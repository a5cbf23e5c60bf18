/*
 * Login request whose type is fixed to "facebook", carrying only the token.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

public class PostFacebookLoginRequest extends PostLoginRequest {
    public PostFacebookLoginRequest(String token) {
        super("facebook", token);
    }
}
