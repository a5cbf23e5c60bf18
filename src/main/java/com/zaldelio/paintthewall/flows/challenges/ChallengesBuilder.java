/*
 * Assembles the challenges flow by creating the screen, a presenter holding the challenge
 * repositories and the ads service, and a router holding builders for every screen it can open. It
 * then links screen to presenter and presenter to router as listeners.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class ChallengesBuilder extends Builder<ChallengesRouter> {

    public ChallengesBuilder(Dependency dependency) {
        super(dependency);
    }

    @Override
    public ChallengesRouter build() {
        ChallengesScreen screen = new ChallengesScreen(dependency.getUIUtilsProvider());
        ChallengesPresenter presenter = new ChallengesPresenter(screen, dependency.getPublicChallengesRepository(),
                                                               dependency.getCurrentChallengeRepository(), dependency.getAdsService());
        // Both listener links are set before the router is returned, because loading the screen
        // calls back into the presenter, and the presenter calls the router.
        screen.setListener(presenter);
        ChallengesRouter router = new ChallengesRouter(presenter,
                BuildersFactory.homeBuilder(),
                BuildersFactory.profileBuilder(),
                BuildersFactory.selectPaletteBuilder(),
                BuildersFactory.gameBuilder(),
                BuildersFactory.previewChallengeBuilder());
        presenter.setListener(router);
        return router;
    }
}
