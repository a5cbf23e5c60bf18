/*
 * Lists the three login providers accepted by LoginService.loginWithLoginType.
 */
package com.zaldelio.paintthewall.domain.model;

public enum LoginType {
    APPLE,
    FACEBOOK,
    GOOGLE
}
