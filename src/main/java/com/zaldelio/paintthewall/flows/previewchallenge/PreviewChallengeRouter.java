/*
 * Turns the preview presenter's navigation requests into flow changes. Each request calls build on
 * the matching builder injected at construction, then shows the result. The three builders are
 * kept for the router's lifetime, so every request calls build again.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.game.GameBuilder;
import com.zaldelio.paintthewall.flows.highscores.HighscoresBuilder;

public class PreviewChallengeRouter extends Router<PreviewChallengeRouterListener, PreviewChallengePresenter> implements PreviewChallengePresenterListener {

    private ChallengesBuilder challengesBuilder;
    private GameBuilder gameBuilder;
    private HighscoresBuilder highscoresBuilder;

    public PreviewChallengeRouter(PreviewChallengePresenter presenter, ChallengesBuilder challengesBuilder, GameBuilder gameBuilder, HighscoresBuilder highscoresBuilder) {
        super(presenter);
        this.challengesBuilder = challengesBuilder;
        this.gameBuilder = gameBuilder;
        this.highscoresBuilder = highscoresBuilder;
    }

    // - PresenterListener

    @Override
    public void showChallenges() {
        challengesBuilder.build().show();
    }

    @Override
    public void showGame() {
        gameBuilder.build().show();
    }

    @Override
    public void showHighscores() {
        highscoresBuilder.build().show();
    }
}
