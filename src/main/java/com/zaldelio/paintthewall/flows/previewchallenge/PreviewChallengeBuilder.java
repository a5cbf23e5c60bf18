/*
 * Assembles the challenge preview flow. The screen gets the UI utilities, and the presenter gets
 * the screen plus four repositories from the shared dependency. The router gets the presenter plus
 * builders for the challenges, game and highscores flows. Screen and presenter are each pointed at
 * the layer above before the router is returned.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class PreviewChallengeBuilder extends Builder<PreviewChallengeRouter> {
    public PreviewChallengeBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public PreviewChallengeRouter build() {
        PreviewChallengeScreen screen = new PreviewChallengeScreen(dependency.getUIUtilsProvider());
        PreviewChallengePresenter presenter = new PreviewChallengePresenter(
                screen,
                dependency.getCurrentChallengeRepository(),
                dependency.getCurrentLevelRepository(),
                dependency.getPalettesRepository(),
                dependency.getReportedChallengesRepository()
        );

        screen.setListener(presenter);

        PreviewChallengeRouter router = new PreviewChallengeRouter(
                presenter,
                BuildersFactory.challengesBuilder(),
                BuildersFactory.gameBuilder(),
                BuildersFactory.highscoresBuilder()
        );
        presenter.setListener(router);

        return router;
    }
}
