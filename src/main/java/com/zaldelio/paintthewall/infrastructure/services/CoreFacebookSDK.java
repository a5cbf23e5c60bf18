/*
 * Starts a Facebook login that reports to a listener, and logs out of Facebook.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface CoreFacebookSDK {
    void login(CoreFacebookSDKListener listener);
    void logout();
}
