/*
 * Google login outcome: success carries a token string, while error and cancel carry nothing.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface CoreGoogleLoginSDKListener {
    void onSuccess(String token);

    void onError();

    void onCancel();
}
