/*
 * Stand-in for Google Mobile Ads (the 19.x API that AndroidAdsService calls), not the SDK. It
 * fetches no ads: a load marks the ad as loaded, and what it shows is only logged.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
