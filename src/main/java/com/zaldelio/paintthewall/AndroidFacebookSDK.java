/*
 * Bridges Facebook Login to the game's CoreFacebookSDK interface. setup() creates the
 * CallbackManager and registers one callback with LoginManager. login() stores the listener and
 * opens the login flow. The result arrives only after the activity forwards onActivityResult to
 * getCallbackManager(). Each outcome is logged and handed to the listener saved by the most recent
 * login call.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zaldelio.paintthewall.infrastructure.services.CoreFacebookSDK;
import com.zaldelio.paintthewall.infrastructure.services.CoreFacebookSDKListener;

import java.util.Arrays;

public class AndroidFacebookSDK implements CoreFacebookSDK {

    private static final String TAG = "AndroidFacebookSDK";

    private final Activity activity;
    private CallbackManager callbackManager;
    private CoreFacebookSDKListener listener;

    public AndroidFacebookSDK(Activity activity) {
        this.activity = activity;
    }

    public void setup() {

        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        Gdx.app.log(TAG, "onSuccess");
                        // The listener receives only the access-token string; it must already have
                        // been set by login, which holds whenever the flow was started through
                        // login.
                        listener.onSuccess(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        Gdx.app.log(TAG, "onCancel");
                        listener.onCancel();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Gdx.app.log(TAG, "onError");
                        listener.onError();
                    }
                });
    }

    @Override
    public void login(CoreFacebookSDKListener listener) {
        this.listener = listener;
        // Asks for the public_profile and email read permissions; setup must have run first so the
        // result reaches the registered callback.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns null until setup has run; AndroidLauncher calls this for every activity result.
     */
    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }
}
