/*
 * Holds the access token, read from the access_token key and exposed only through its getter.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import com.google.gson.annotations.SerializedName;

public class SessionDTO {
    @SerializedName("access_token")
    private final String accessToken;

    SessionDTO(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
