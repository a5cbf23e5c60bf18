/*
 * Stand-in for Google Mobile Ads (the 19.x API that AndroidAdsService calls), not the SDK. It
 * fetches no ads: a load is only logged, and a destroyed view, as on the device, loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    private AdSize adSize;
    private String adUnitId;
    private boolean destroyed;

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
        Log.i(TAG, destroyed ? "load ignored, banner destroyed" : "banner loaded for " + adUnitId);
    }

    public void pause() {
        Log.i(TAG, "banner paused");
    }

    public void resume() {
        Log.i(TAG, "banner resumed");
    }

    public void destroy() {
        destroyed = true;
        Log.i(TAG, "banner destroyed");
    }
}
