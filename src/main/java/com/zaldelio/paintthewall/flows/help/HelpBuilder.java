/*
 * Assembles the help flow and returns its router: build creates the screen, then a presenter that
 * handles its events and plays sounds, then a router the presenter calls to go home.
 */
package com.zaldelio.paintthewall.flows.help;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class HelpBuilder extends Builder<HelpRouter> {

    public HelpBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public HelpRouter build() {
        HelpScreen screen = new HelpScreen(dependency.getUIUtilsProvider());
        HelpPresenter presenter = new HelpPresenter(screen, dependency.getSoundsManager());
        // Listeners are set after construction because each object needs the other to exist first.
        screen.setListener(presenter);
        HelpRouter router = new HelpRouter(presenter, BuildersFactory.homeBuilder());
        presenter.setListener(router);
        return router;
    }
}
