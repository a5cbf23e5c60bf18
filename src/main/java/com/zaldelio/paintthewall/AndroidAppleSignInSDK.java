/*
 * Provides Apple sign-in on Android as a no-op: login returns without ever calling the listener.
 */
package com.zaldelio.paintthewall;

import com.zaldelio.paintthewall.infrastructure.services.CoreAppleSignInSDK;
import com.zaldelio.paintthewall.infrastructure.services.CoreAppleSignInSDKListener;

class AndroidAppleSignInSDK implements CoreAppleSignInSDK {

    @Override
    public void login(CoreAppleSignInSDKListener listener) {
    }

}
