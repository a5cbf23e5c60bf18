/*
 * Assembles the options flow by creating the screen and presenter from the shared dependency. Each
 * is then wired to listen to the layer above it, so clicks go from screen to presenter and
 * navigation requests go from presenter to router.
 */
package com.zaldelio.paintthewall.flows.options;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.game.GameBuilder;

public class OptionsBuilder extends Builder<OptionsRouter> {

    public OptionsBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public OptionsRouter build() {
        OptionsScreen screen = new OptionsScreen(dependency.getUIUtilsProvider(), dependency.getSkinManager());
        OptionsPresenter presenter = new OptionsPresenter(screen, dependency.getGameConfigurationManager());

        screen.setListener(presenter);

        OptionsRouter router = new OptionsRouter(presenter);
        presenter.setListener(router);
        router.setGameBuilder(new GameBuilder(dependency));

        return router;
    }
}
