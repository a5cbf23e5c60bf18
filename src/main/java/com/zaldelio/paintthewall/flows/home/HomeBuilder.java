/*
 * Assembles the home flow from the shared dependency. It creates the screen and presenter, links
 * screen events to the presenter and the presenter's navigation requests to a router, and returns
 * that router. The router holds one builder for each flow it can open.
 */
package com.zaldelio.paintthewall.flows.home;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class HomeBuilder extends Builder<HomeRouter>
{
    public HomeBuilder(Dependency dependency) {
        super(dependency);
    }

    public HomeRouter build() {
        HomeScreen screen = new HomeScreen(dependency.getUIUtilsProvider());
        HomePresenter presenter = new HomePresenter(screen,
                dependency.getSoundsManager(),
                dependency.getSessionRepository(),
                dependency.getAdsService()
        );

        // Both links must be set before use, since clicks go through screen to presenter to
        // router.
        screen.setListener(presenter);
        HomeRouter router = new HomeRouter(presenter, BuildersFactory.levelSelectionBuilder(),BuildersFactory.optionsBuilder(), BuildersFactory.settingsBuilder(), BuildersFactory.helpBuilder(), BuildersFactory.loginBuilder(), BuildersFactory.challengesBuilder());
        presenter.setListener(router);
        return router;
    }
}
