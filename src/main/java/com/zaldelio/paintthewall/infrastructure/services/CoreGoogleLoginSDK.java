/*
 * Starts a Google login that reports to a listener, and logs out of Google.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface CoreGoogleLoginSDK {

    void login(CoreGoogleLoginSDKListener googleLoginSDKListener);

    void logout();
}
