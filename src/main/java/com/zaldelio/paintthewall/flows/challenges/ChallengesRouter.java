/*
 * Turns the presenter's navigation requests into screen changes. Each request builds a new flow
 * from a builder passed in at construction, then shows it. Builders are kept instead of built
 * flows, so a destination flow is only created when it is opened.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.game.GameBuilder;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;
import com.zaldelio.paintthewall.flows.previewchallenge.PreviewChallengeBuilder;
import com.zaldelio.paintthewall.flows.profile.ProfileBuilder;
import com.zaldelio.paintthewall.flows.selectpalette.SelectPaletteBuilder;

public class ChallengesRouter extends Router<ChallengesRouterListener, ChallengesPresenter> implements ChallengesPresenterListener {

    private HomeBuilder homeBuilder;
    private ProfileBuilder profileBuilder;
    private SelectPaletteBuilder selectPaletteBuilder;
    private GameBuilder gameBuilder;
    private PreviewChallengeBuilder previewChallengeBuilder;

    public ChallengesRouter(ChallengesPresenter presenter,
                            HomeBuilder homeBuilder,
                            ProfileBuilder profileBuilder,
                            SelectPaletteBuilder selectPaletteBuilder,
                            GameBuilder gameBuilder,
                            PreviewChallengeBuilder previewChallengeBuilder) {
        super(presenter);
        this.homeBuilder = homeBuilder;
        this.profileBuilder = profileBuilder;
        this.selectPaletteBuilder = selectPaletteBuilder;
        this.gameBuilder = gameBuilder;
        this.previewChallengeBuilder = previewChallengeBuilder;
    }

    @Override
    public void showHome() {
        // Every call builds a new router, presenter and screen for the destination. Nothing here
        // keeps or reuses an earlier instance.
        homeBuilder.build().show();
    }

    @Override
    public void showProfile() {
        profileBuilder.build().show();
    }

    @Override
    public void showSelectPalette() {
        selectPaletteBuilder.build().show();
    }

    @Override
    public void showGame() {
        gameBuilder.build().show();
    }

    @Override
    public void showPreviewChallenge() {
        previewChallengeBuilder.build().show();
    }
}
