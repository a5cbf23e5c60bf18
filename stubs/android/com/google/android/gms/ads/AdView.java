/*
 * Stand-in for Google Mobile Ads (the 19.x API that AndroidAdsService calls), not the SDK. It
 * fetches no ads: a load marks the ad as loaded, and what it shows is only logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "banner loaded for " + adUnitId);
    }

    public void destroy() {
        Log.i(TAG, "banner destroyed");
    }
}
