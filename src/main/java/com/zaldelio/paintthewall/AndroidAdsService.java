/*
 * Wraps Google Mobile Ads for the game with two ad types: a banner placed at the bottom centre of
 * the activity's RelativeLayout, and an interstitial that reloads itself after each close. setup()
 * initializes the SDK and starts the first interstitial load. createBannerAd() needs the layout to
 * be in place. showBanner and showInterstitial post their work to the UI thread, so they can be
 * called from any thread. Whether the banner is showing is kept in isAdViewLoaded, which
 * createBannerAd sets to true and showBanner toggles.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;

class AndroidAdsService implements AdsService {

    private static final String TAG = "AndroidAdsService";

    private final Activity activity;
    private final RelativeLayout relativeLayout;

    private AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Tracks whether the banner is meant to be visible, not whether an ad has arrived; it turns
     * true as soon as loadAd is requested.
     */
    private boolean isAdViewLoaded;
    /**
     * Kept so that showBanner(true) can reuse the same request to reload the banner after it was
     * hidden.
     */
    private AdRequest adRequest;

    public AndroidAdsService(Activity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
    }

    public void setup() {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The first interstitial load starts here, so a later showInterstitial call can find one
        // ready.
        loadInterstitialAd();
    }

    public void createBannerAd() {

        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.ad_banner_key));
        adView.setVisibility(View.VISIBLE);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Set before the ad finishes loading, so a later showBanner(true) does nothing until
        // showBanner(false) has run.
        isAdViewLoaded = true;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // WRAP_CONTENT together with the bottom and horizontal-centre rules places the banner over
        // the bottom centre of whatever the layout already holds.
        relativeLayout.addView(adView, params);
    }

    public void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getString(R.string.ad_interstitial_key));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Each close starts a fresh load on the same InterstitialAd, so one instance serves every
        // later showInterstitial; calling loadInterstitialAd again replaces the instance.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad is loaded yet, the call only logs and returns; nothing is queued or
                // retried.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Gdx.app.log(TAG, "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    @Override
    public void showBanner(final boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before createBannerAd has run, adView is null and the whole request is ignored,
                // including the flag update.
                if (adView != null) {
                    if (show) {
                        // Acting only when the state changes means repeated calls with the same
                        // flag do not reload or pause the banner again.
                        if (!isAdViewLoaded) {
                            adView.resume();
                            adView.loadAd(adRequest);
                            adView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isAdViewLoaded) {
                            // Paused, not destroyed, so that showBanner(true) can load it again.
                            adView.pause();
                            adView.setVisibility(View.GONE);
                        }
                    }
                    // Recorded after acting, so the flag always matches the visibility asked for
                    // most recently.
                    isAdViewLoaded = show;
                }
            }
        });
    }
}
