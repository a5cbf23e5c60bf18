/*
 * Taps the login screen reports: home, the three sign-in providers and the two legal links;
 * LoginPresenter implements it.
 */
package com.zaldelio.paintthewall.flows.login;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface LoginScreenListener extends ScreenListener {
    void didSelectHome();

    void didSelectSignInWithApple();

    void didSelectSignInWithFacebook();

    void didSelectSignInWithGoogle();

    void didTapSeePrivacyPolicy();

    void didTapSeeTermsAndConditions();
}
