/*
 * Holds a status string and the text under the error_message JSON key, both fixed at construction.
 */
package com.zaldelio.paintthewall.infrastructure.networking.responses;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    private final String status;

    @SerializedName("error_message")
    private final String errorMessage;

    public StatusResponse(String status, String errorMessage) {
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
