/*
 * Apple sign-in outcomes: success with its data, failure, or cancellation.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface CoreAppleSignInSDKListener {
    void didSuccess(AppleSignInData appleSignInData);
    void didFailed();
    void didCancel();
}
