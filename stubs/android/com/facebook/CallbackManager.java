/*
 * Stand-in for Facebook Login, not the SDK. Logging in starts an activity for a result; the
 * result Intent carries the access token under "accessToken". RESULT_CANCELED is a cancel, and an
 * OK result without a token is an error. Nothing logs in by itself.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /** Handles one activity result for the request code it was registered under. */
    public interface ResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultCallback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, ResultCallback callback) {
        callbacks.put(requestCode, callback);
    }

    /**
     * Returns whether the request code belonged to a registered callback.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
