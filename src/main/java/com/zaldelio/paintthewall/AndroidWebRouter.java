/*
 * Opens web links for the game by sending ACTION_VIEW intents through the activity. The privacy
 * policy, terms and Facebook group methods pass constants that are not declared in this class, so
 * they come from CoreWebRouter.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zaldelio.paintthewall.infrastructure.navigation.CoreWebRouter;

class AndroidWebRouter implements CoreWebRouter {

    private Activity activity;

    AndroidWebRouter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void openURL(String url) {
        // Starts whichever app handles the URI; when none does, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    @Override
    public void openPrivacyPolicy() {
        // The address shared by every web router; it goes through openURL like any other link.
        openURL(privacyPolicyURL);
    }

    @Override
    public void openTermsAndConditions() {
        openURL(termsAndConditionsURL);
    }

    @Override
    public void openFacebookGroup() {
        openURL(facebookGroupURL);
    }
}
