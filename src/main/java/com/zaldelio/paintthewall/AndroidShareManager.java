package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.Intent;

import com.zaldelio.paintthewall.interfaces.IShareManager;
import com.zaldelio.paintthewall.localization.LocalizationKey;

/**
 * Shares the app's text through the system chooser. setActivity must be called first.
 */
public class AndroidShareManager implements IShareManager {

    private Activity activity;

    @Override
    public void shareApp() {
        // The chooser must start on the UI thread, but the game calls this from its render thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, LocalizationKey.ShareBody.stringValue());
                activity.startActivity(Intent.createChooser(sendIntent, null));
            }
        });
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
