/*
 * Wires the profile flow by creating the screen and presenter from the dependency's services. It
 * then links the screen's events to the presenter, and the presenter's navigation requests to a
 * router that holds the home and challenges builders, and returns that router.
 */
package com.zaldelio.paintthewall.flows.profile;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class ProfileBuilder extends Builder<ProfileRouter> {

    public ProfileBuilder(Dependency dependency) {

        super(dependency);
    }

    @Override
    public ProfileRouter build() {

        ProfileScreen screen = new ProfileScreen(dependency.getUIUtilsProvider());
        ProfilePresenter presenter = new ProfilePresenter(screen, dependency.getLoginService(), dependency.getCurrentUserRepository(), dependency.getStatsRepository());

        screen.setListener(presenter);
        ProfileRouter router = new ProfileRouter(presenter, BuildersFactory.homeBuilder(), BuildersFactory.challengesBuilder());
        // Set only after the router exists, because the router's constructor itself takes the
        // presenter.
        presenter.setListener(router);

        return router;
    }
}
