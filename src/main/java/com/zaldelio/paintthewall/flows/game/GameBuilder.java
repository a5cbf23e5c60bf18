/*
 * Wires the game flow: a GameScreen with a fresh animations manager, a GamePresenter fed with the
 * dependency container's managers, repositories and ads service, and a GameRouter holding builders
 * for the level selection, results and challenges flows. Each link points one way up the chain:
 * the screen reports to the presenter and the presenter reports to the router, which build returns
 * as the flow's entry point.
 */
package com.zaldelio.paintthewall.flows.game;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;
import com.zaldelio.paintthewall.managers.GameBoardAnimationsManager;

public class GameBuilder extends Builder<GameRouter> {
    public GameBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public GameRouter build() {
        GameScreen viewController = new GameScreen(dependency.getUIUtilsProvider(), new GameBoardAnimationsManager());
        GamePresenter presenter = new GamePresenter(viewController, dependency.getGameConfigurationManager(),
                dependency.getLevelManager(), dependency.getSoundsManager(), dependency.getTimeRepository(),
                dependency.getCurrentLevelRepository(), dependency.getCurrentUserLevelRepository(),
                dependency.getUserLevelsRepository(), dependency.getCurrentChallengeRepository(),
                dependency.getPlayedChallengesRepository(), dependency.getAdsService());
        viewController.setListener(presenter);
        GameRouter router = new GameRouter(presenter, BuildersFactory.levelSelectionBuilder(),
                BuildersFactory.resultsBuilder(), BuildersFactory.challengesBuilder());
        presenter.setListener(router);
        return router;
    }
}
