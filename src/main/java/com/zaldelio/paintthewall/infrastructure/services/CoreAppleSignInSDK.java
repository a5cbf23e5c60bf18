/*
 * Starts an Apple sign-in and reports its outcome to the given listener.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface CoreAppleSignInSDK {
    void login(CoreAppleSignInSDKListener onSignInCompletedListener);
}
