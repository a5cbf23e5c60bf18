/*
 * Facebook login outcome: success carries a token string, while error and cancel carry nothing.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface CoreFacebookSDKListener {
    void onSuccess(String token);
    void onError();
    void onCancel();
}
