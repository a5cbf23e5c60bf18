/*
 * Turns login presenter requests into navigation: home and challenges are built from their
 * builders and shown, and the legal pages are opened through CoreWebRouter. Apart from the
 * collaborators given to its constructor it keeps no state.
 */
package com.zaldelio.paintthewall.flows.login;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;
import com.zaldelio.paintthewall.infrastructure.navigation.CoreWebRouter;

public class LoginRouter extends Router<LoginRouterListener, LoginPresenter> implements LoginPresenterListener {

    private HomeBuilder homeBuilder;
    private ChallengesBuilder challengesBuilder;
    private CoreWebRouter coreWebRouter;

    public LoginRouter(LoginPresenter presenter,
                       HomeBuilder homeBuilder,
                       ChallengesBuilder challengesBuilder,
                       CoreWebRouter coreWebRouter) {
        super(presenter);
        this.homeBuilder = homeBuilder;
        this.challengesBuilder = challengesBuilder;
        this.coreWebRouter = coreWebRouter;
    }

    @Override
    public void showHome() {
        // Builds a new home flow on each call and shows it.
        homeBuilder.build().show();
    }


    @Override
    public void showChallenges() {
        challengesBuilder.build().show();
    }

    @Override
    public void showPrivacyPolicy() {
        coreWebRouter.openPrivacyPolicy();
    }

    @Override
    public void showTermsAndConditions() {
        coreWebRouter.openTermsAndConditions();
    }
}
