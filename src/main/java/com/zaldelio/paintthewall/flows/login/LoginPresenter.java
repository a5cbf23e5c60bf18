/*
 * Handles taps from the login screen. Home and the legal links are passed straight to the router
 * listener, while each sign-in button starts a login through LoginService for its provider. A
 * loading state is shown while a login runs and hidden on each of the three outcomes, and only a
 * successful login moves on to challenges.
 */
package com.zaldelio.paintthewall.flows.login;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.LoginType;
import com.zaldelio.paintthewall.domain.services.LoginService;
import com.zaldelio.paintthewall.domain.services.LoginServiceListener;
import com.zaldelio.paintthewall.managers.SoundsManager;

class LoginPresenter extends Presenter<LoginPresenterListener, LoginScreen> implements LoginScreenListener {

    private LoginService loginService;

    private final SoundsManager soundsManager;

    public LoginPresenter(LoginScreen loginScreen, SoundsManager soundsManager,
                          LoginService loginService) {
        super(loginScreen);
        this.soundsManager = soundsManager;
        this.loginService = loginService;
    }

    /**
     * Plays the tap sound before leaving for home; the other handlers here play no sound.
     */
    @Override
    public void didSelectHome() {
        soundsManager.playButtonTap();
        listener.showHome();
    }

    /**
     * Success, failure and cancel all hide the loading indicator, so it does not stay up once the
     * service reports back; failure and cancel leave the user on the login screen.
     */
    @Override
    public void didSelectSignInWithApple() {
        this.screen.showLoading();
        loginService.loginWithLoginType(LoginType.APPLE, new LoginServiceListener() {
            @Override
            public void didSuccess() {
                screen.hideLoading();
                listener.showChallenges();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
            }

            @Override
            public void didCancel() {
                screen.hideLoading();
            }
        });
    }

    /**
     * Same flow as the Apple sign-in, with LoginType.GOOGLE.
     */
    @Override
    public void didSelectSignInWithGoogle() {
        this.screen.showLoading();
        loginService.loginWithLoginType(LoginType.GOOGLE, new LoginServiceListener() {
            @Override
            public void didSuccess() {
                screen.hideLoading();
                listener.showChallenges();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
            }

            @Override
            public void didCancel() {
                screen.hideLoading();
            }
        });
    }

    /**
     * Same flow again, with LoginType.FACEBOOK.
     */
    @Override
    public void didSelectSignInWithFacebook() {
        this.screen.showLoading();
        loginService.loginWithLoginType(LoginType.FACEBOOK, new LoginServiceListener() {
            @Override
            public void didSuccess() {
                screen.hideLoading();
                listener.showChallenges();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
            }

            @Override
            public void didCancel() {
                screen.hideLoading();
            }
        });
    }

    // region Override from LoginScreenListener

    @Override
    public void didTapSeePrivacyPolicy() {
        listener.showPrivacyPolicy();
    }

    @Override
    public void didTapSeeTermsAndConditions() {
        listener.showTermsAndConditions();
    }

    // endregion
}
