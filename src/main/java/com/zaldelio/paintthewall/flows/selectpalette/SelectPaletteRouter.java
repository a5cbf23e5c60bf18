/*
 * Turns the palette presenter's navigation requests into new flows. Each call builds a fresh
 * router from the stored builder and shows it.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.game.GameBuilder;

public class SelectPaletteRouter extends Router<SelectPaletteRouterListener,SelectPalettePresenter> implements SelectPalettePresenterListener {

    /**
     * Both builders are supplied by SelectPaletteBuilder from BuildersFactory and kept so every
     * navigation can build a new flow.
     */
    private ChallengesBuilder challengesBuilder;
    private GameBuilder gameBuilder;

    public SelectPaletteRouter(SelectPalettePresenter selectPalettePresenter, ChallengesBuilder challengesBuilder, GameBuilder gameBuilder) {
        super(selectPalettePresenter);
        this.challengesBuilder = challengesBuilder;
        this.gameBuilder = gameBuilder;
    }

    @Override
    public void showChallenges() {
        challengesBuilder.build().show();
    }

    @Override
    public void showGameCreation() {
        gameBuilder.build().show();
    }
}
