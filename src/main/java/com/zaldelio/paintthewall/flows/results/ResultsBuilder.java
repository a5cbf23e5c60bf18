/*
 * Assembles the results flow: a screen, a presenter fed with repositories and services from the
 * shared dependency, and a router holding builders for the home, game and challenges flows, linked
 * so that screen clicks reach the presenter and its decisions reach the router.
 */
package com.zaldelio.paintthewall.flows.results;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class ResultsBuilder extends Builder<ResultsRouter> {

    public ResultsBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public ResultsRouter build() {
        ResultsScreen screen = new ResultsScreen(dependency.getUIUtilsProvider());
        ResultsPresenter presenter = new ResultsPresenter(screen,
                dependency.getTimeRepository(),
                dependency.getRatingService(),
                dependency.getLevelManager(),
                dependency.getCurrentLevelRepository(),
                dependency.getCurrentChallengeRepository(),
                dependency.getPalettesRepository(),
                dependency.getAdsService()
        );
        screen.setListener(presenter);
        ResultsRouter router = new ResultsRouter(presenter,
                BuildersFactory.homeBuilder(),
                BuildersFactory.gameBuilder(),
                BuildersFactory.challengesBuilder());
        // The router needs the presenter in its constructor, so the presenter's listener can only
        // be set once the router exists.
        presenter.setListener(router);
        return router;
    }
}
