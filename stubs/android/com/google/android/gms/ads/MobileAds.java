/*
 * Stand-in for Google Mobile Ads (the 19.x API that AndroidAdsService calls), not the SDK. It
 * fetches no ads: a load marks the ad as loaded, and what it shows is only logged.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
