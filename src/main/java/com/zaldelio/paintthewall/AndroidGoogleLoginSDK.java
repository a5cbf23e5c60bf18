/*
 * Signs in with Google and hands back an ID token for the configured server client ID. login()
 * answers at once from the last signed-in account when it carries a token. Otherwise it signs out
 * and launches the sign-in activity with RC_SIGN_IN. AndroidLauncher then reads that result and
 * calls the listener stored here.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zaldelio.paintthewall.infrastructure.services.CoreGoogleLoginSDK;
import com.zaldelio.paintthewall.infrastructure.services.CoreGoogleLoginSDKListener;

class AndroidGoogleLoginSDK implements CoreGoogleLoginSDK {

    /**
     * Request code that AndroidLauncher matches in onActivityResult to route the sign-in result
     * back to this flow.
     */
    public static final int RC_SIGN_IN = 1230;

    private Activity activity;

    private GoogleSignInClient mGoogleSignInClient;
    private CoreGoogleLoginSDKListener listener;

    public AndroidGoogleLoginSDK(Activity activity) {
        this.activity = activity;
    }

    void setup() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(activity.getString(R.string.server_google_client_id))
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    public void login(CoreGoogleLoginSDKListener listener) {

        this.listener = listener;

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);

        if (account != null && account.getIdToken() != null) {
            listener.onSuccess(account.getIdToken());
        } else {

            // Signs out the cached account that had no token before the interactive sign-in
            // starts.
            logout();

            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    @Override
    public void logout() {
        // setup must run before login or logout, because mGoogleSignInClient is null until then.
        mGoogleSignInClient.signOut();
    }

    public CoreGoogleLoginSDKListener getListener() {
        return listener;
    }
}
