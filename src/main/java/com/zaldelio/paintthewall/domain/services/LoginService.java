/*
 * Logs in with a chosen LoginType, reporting success, failure or cancel to a LoginServiceListener,
 * and logs out with a single completion callback.
 */
package com.zaldelio.paintthewall.domain.services;

import com.zaldelio.paintthewall.domain.model.LoginType;

public interface LoginService {


    void loginWithLoginType(LoginType loginType, LoginServiceListener listener);
    void logout(LoginServiceLogoutListener listener);
}
