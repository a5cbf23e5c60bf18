/*
 * Contract for showing or hiding a banner ad and for showing an interstitial ad.
 */
package com.zaldelio.paintthewall.infrastructure.services;

public interface AdsService {
    void showBanner(boolean value);

    void showInterstitial();
}
