/*
 * Base login body of a provider type and a token, serialized under those field names.
 */
package com.zaldelio.paintthewall.infrastructure.networking.requests;

public class PostLoginRequest {
    private String type;
    private String token;

    public PostLoginRequest(String type, String token) {
        this.type = type;
        this.token = token;
    }
}
