/*
 * Turns the results presenter's navigation requests into flows. Each request builds a fresh home,
 * game or challenges flow from the builder given at construction and shows it.
 */
package com.zaldelio.paintthewall.flows.results;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.game.GameBuilder;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;

public class ResultsRouter
        extends Router<ResultsRouterListener, ResultsPresenter>
        implements ResultsPresenterListener {
    /**
     * The results builder supplies these builders, and the router keeps them for its whole
     * lifetime.
     */
    private HomeBuilder homeBuilder;
    private GameBuilder gameBuilder;
    private ChallengesBuilder challengesBuilder;

    public ResultsRouter(ResultsPresenter presenter,
                         HomeBuilder homeBuilder,
                         GameBuilder gameBuilder,
                         ChallengesBuilder challengesBuilder) {
        super(presenter);
        this.homeBuilder = homeBuilder;
        this.gameBuilder = gameBuilder;
        this.challengesBuilder = challengesBuilder;
    }

    /**
     * A new home flow is built on every call; nothing is cached between requests.
     */
    @Override public void showHome() {
        homeBuilder.build().show();
    }

    @Override public void showGame() {
        gameBuilder.build().show();
    }

    @Override public void showChallenges() {
        challengesBuilder.build().show();
    }
}
