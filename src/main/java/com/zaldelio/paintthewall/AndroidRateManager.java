/*
 * Shows a three-button rate prompt and opens the app's store page. showRateAlert builds the dialog
 * on the UI thread with localized texts. Rate and No both call didSelectRateOrNo, and Rate also
 * opens the store page. Later closes the dialog without calling the listener. goToRatePage tries
 * the store app's market URI first and falls back to the web listing. setActivity must be called
 * before either method.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.zaldelio.paintthewall.interfaces.IRateManager;
import com.zaldelio.paintthewall.interfaces.RateAlertListener;
import com.zaldelio.paintthewall.localization.LocalizationKey;

public class AndroidRateManager implements IRateManager {

    private static final String TAG = "AndroidRateManager";

    private Activity activity;

    @Override
    public void showRateAlert(final RateAlertListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Built inside the runnable because the dialog must be created and shown on the UI
                // thread, while callers may be on the game thread.
                final AlertDialog rateDialog = new AlertDialog.Builder(activity)
                        .setTitle(LocalizationKey.RateAlertTitle.stringValue())
                        .setMessage(LocalizationKey.RateAlertMessage.stringValue())
                        .setPositiveButton(LocalizationKey.RateAlertRate.stringValue(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener is notified before the store page is opened.
                                listener.didSelectRateOrNo();
                                goToRatePage();
                            }
                        })
                        .setNeutralButton(LocalizationKey.RateAlertLater.stringValue(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton(LocalizationKey.RateAlertNo.stringValue(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.didSelectRateOrNo();
                            }
                        })
                        .create();
                rateDialog.show();
                Gdx.app.log(TAG, "showRateAlert rateDialog.show()");
            }
        });
    }

    @Override
    public void goToRatePage() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: fall back to the web listing
            String webUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            // If no app handles the web URL either, this second startActivity throws
            // ActivityNotFoundException to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webUrl)));
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
