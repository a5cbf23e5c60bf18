/*
 * Navigation requests from the login presenter; LoginRouter implements them.
 */
package com.zaldelio.paintthewall.flows.login;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface LoginPresenterListener extends PresenterListener {
    void showHome();

    void showChallenges();

    void showPrivacyPolicy();

    void showTermsAndConditions();
}
