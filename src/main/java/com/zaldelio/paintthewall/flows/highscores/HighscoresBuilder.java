/*
 * Assembles the highscores flow: the screen, a presenter reading highscores and the current
 * challenge from repositories, and a router that returns to the challenge preview. Each listener
 * is set only after its target exists, and the router is returned to the caller.
 */
package com.zaldelio.paintthewall.flows.highscores;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

/**
 * Builder for the highscores screen. Must instantiate Router, Presenter and Screen.
 */
public class HighscoresBuilder extends Builder<HighscoresRouter> {

    public HighscoresBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public HighscoresRouter build() {
        HighscoresScreen screen = new HighscoresScreen(dependency.getUIUtilsProvider());
        HighscoresPresenter presenter = new HighscoresPresenter(screen, dependency.getHighscoresRepository(),
                dependency.getCurrentChallengeRepository());
        screen.setListener(presenter);
        HighscoresRouter router = new HighscoresRouter(presenter, BuildersFactory.previewChallengeBuilder());
        presenter.setListener(router);
        return router;
    }
}
