/*
 * Turns the game presenter's navigation requests into screen changes: each request builds a new
 * flow from the matching builder and shows it at once, so nothing from a previous visit is reused.
 */
package com.zaldelio.paintthewall.flows.game;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.levelSelection.LevelSelectionBuilder;
import com.zaldelio.paintthewall.flows.results.ResultsBuilder;

public class GameRouter extends Router<GameRouterListener, GamePresenter> implements GamePresenterListener {

    private static final String TAG = "GameRouter";
    private LevelSelectionBuilder levelSelectionBuilder;
    private ResultsBuilder resultsBuilder;
    private ChallengesBuilder challengesBuilder;

    public GameRouter(GamePresenter presenter, LevelSelectionBuilder levelSelectionBuilder,
                      ResultsBuilder resultsBuilder, ChallengesBuilder challengesBuilder) {
        super(presenter);
        this.levelSelectionBuilder = levelSelectionBuilder;
        this.resultsBuilder = resultsBuilder;
        this.challengesBuilder = challengesBuilder;
    }

    @Override
    public void showLevelSelection() {
        // A fresh level selection flow is built on every call.
        levelSelectionBuilder.build().show();
    }

    @Override
    public void showResults() {
        resultsBuilder.build().show();
    }

    @Override
    public void showChallenges() {
        challengesBuilder.build().show();
    }
}
