/*
 * Android entry activity that builds the platform services, passes them to PaintTheWallGame and
 * lays out the screen. onCreate creates and sets up each service before the game, so the game
 * receives them ready to use. The libGDX view goes into a RelativeLayout, and the banner is added
 * once the content view is set. onActivityResult routes Google sign-in results by request code and
 * passes every result to the Facebook callback manager.
 */
package com.zaldelio.paintthewall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class AndroidLauncher extends AndroidApplication {

    private static final String TAG = "AndroidLauncher";

    private AndroidFacebookSDK androidFacebookSDK;
    private AndroidAppleSignInSDK androidAppleSignInSDK;
    private AndroidGoogleLoginSDK androidGoogleLoginSDK;
    private AndroidWebRouter androidWebRouter;
    private AndroidAdsService androidAdsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Immersive mode hides the system bars while the game runs.
        config.useImmersiveMode = true;

        AndroidVersionInformationProvider androidVersionInformationProvider = new AndroidVersionInformationProvider(this);

        androidFacebookSDK = new AndroidFacebookSDK(this);
        androidFacebookSDK.setup();

        androidAppleSignInSDK = new AndroidAppleSignInSDK();

        androidGoogleLoginSDK = new AndroidGoogleLoginSDK(this);
        androidGoogleLoginSDK.setup();

        androidWebRouter = new AndroidWebRouter(this);

        RelativeLayout layout = new RelativeLayout(this);

        // The same layout is given to the ads service and later becomes the content view, which
        // lets createBannerAd attach the banner to it.
        androidAdsService = new AndroidAdsService(this,layout);
        androidAdsService.setup();

        PaintTheWallGame paintTheWallGame = new PaintTheWallGame(androidVersionInformationProvider, androidFacebookSDK, androidGoogleLoginSDK, androidAppleSignInSDK, androidWebRouter, androidAdsService);

        AndroidShareManager androidShareManager = new AndroidShareManager();
        androidShareManager.setActivity(this);
        // The share and rate managers are assigned as fields after the game is constructed, each
        // with the activity set first so its methods can open dialogs and intents.
        paintTheWallGame.shareManager = androidShareManager;

        AndroidRateManager androidRateManager = new AndroidRateManager();
        androidRateManager.setActivity(this);
        paintTheWallGame.rateManager = androidRateManager;

        // Do the stuff that initialize() would do for you
        View gameView = initializeForView(paintTheWallGame, config);
        layout.addView(gameView);


        //Add the libGDX view
        setContentView(layout);
        // Called last, after the game view is already in the layout, so the banner is added above
        // it at the bottom.
        androidAdsService.createBannerAd();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AndroidGoogleLoginSDK.RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        // Every result is forwarded to Facebook regardless of request code, including the Google
        // one handled above; the callback manager decides which codes belong to it.
        androidFacebookSDK.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in did not succeed; the status code is
            // logged and the listener receives onError.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // The listener is the one stored by the most recent login call, which launched this
            // sign-in activity.
            androidGoogleLoginSDK.getListener().onSuccess(account.getIdToken());

        } catch (ApiException e) {
            Gdx.app.log(TAG, "signInResult:failed code=" + e.getStatusCode());
            androidGoogleLoginSDK.getListener().onError();
        }
    }
}
