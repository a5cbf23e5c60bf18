/*
 * Stand-in for Google Mobile Ads (the 19.x API that AndroidAdsService calls), not the SDK. It
 * fetches no ads: a load marks the ad as loaded, and what it shows is only logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the ad at once and closes it, as if the user dismissed it.
     */
    public void show() {
        loaded = false;
        Log.i(TAG, "interstitial shown for " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
