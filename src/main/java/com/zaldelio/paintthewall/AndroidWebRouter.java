package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaldelio.paintthewall.infrastructure.navigation.CoreWebRouter;

/**
 * Opens each link with an ACTION_VIEW intent and lets the system pick the app that handles it.
 */
class AndroidWebRouter implements CoreWebRouter {

    private Activity activity;

    AndroidWebRouter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openURL(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    @Override
    public void openPrivacyPolicy() {
        // Fixed address of the privacy policy page; it goes through openURL like any other link.
        openURL("https://apps.example/paintthewall/privacy-policy.html");
    }

    @Override
    public void openTermsAndConditions() {
        openURL("https://apps.example/paintthewall/terms-and-conditions.html");
    }

    @Override
    public void openFacebookGroup() {
        openURL("https://www.facebook.com/groups/0000000000000000");
    }
}
