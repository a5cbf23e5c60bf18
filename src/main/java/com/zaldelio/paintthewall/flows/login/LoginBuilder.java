/*
 * Builds the login flow by wiring screen, presenter and router in a chain: the screen reports taps
 * to the presenter, and the presenter reports navigation to the router. The home and challenges
 * builders come from BuildersFactory, and the router opens web pages through the dependency's core
 * web router.
 */
package com.zaldelio.paintthewall.flows.login;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class LoginBuilder extends Builder<LoginRouter> {

    public LoginBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public LoginRouter build() {
        LoginScreen loginScreen = new LoginScreen(dependency.getUIUtilsProvider());
        LoginPresenter loginPresenter = new LoginPresenter(loginScreen, dependency.getSoundsManager(),
                dependency.getLoginService());
        loginScreen.setListener(loginPresenter);
        LoginRouter loginRouter = new LoginRouter(loginPresenter,
                BuildersFactory.homeBuilder(),
                BuildersFactory.challengesBuilder(), dependency.getCoreWebRouter());

        loginPresenter.setListener(loginRouter);
        return loginRouter;
    }
}
