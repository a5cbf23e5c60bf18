/*
 * Assembles the level selection flow from the shared dependency: the screen, a rate trigger
 * wrapping the rate manager, and the presenter. It then wires the screen to the presenter and the
 * presenter to a router that can return home or open the game.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;
import com.zaldelio.paintthewall.managers.RateTriggerManager;

public class LevelSelectionBuilder extends Builder<LevelSelectionRouter>
{
    public LevelSelectionBuilder(Dependency dependency) {
        super(dependency);
    }

    public LevelSelectionRouter build() {
        LevelSelectionScreen screen = new LevelSelectionScreen(dependency.getUIUtilsProvider(), dependency.getSkinManager(), dependency.getTexturesProvider());
        // A new trigger is created on every build, so no trigger instance is shared between
        // builds.
        RateTriggerManager rateTriggerManager = new RateTriggerManager(dependency.getRateManager());
        LevelSelectionPresenter presenter = new LevelSelectionPresenter(screen, dependency.getGameConfigurationManager(), dependency.getLevelManager(), rateTriggerManager, dependency.getSoundsManager(), dependency.getCurrentLevelRepository(), dependency.getPalettesRepository(), dependency.getAdsService());
        screen.setListener(presenter);
        LevelSelectionRouter router = new LevelSelectionRouter(presenter, BuildersFactory.homeBuilder(), BuildersFactory.gameBuilder());
        presenter.setListener(router);
        return router;
    }
}
