/*
 * Carries out level selection navigation by building a new game or home flow on each request and
 * showing its router. The two builders arrive through the constructor and are kept in public
 * fields.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.game.GameBuilder;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;

public class LevelSelectionRouter extends Router<LevelSelectionRouterListener, LevelSelectionPresenter> implements LevelSelectionPresenterListener {

    // Constants ===================================================================================

    private static final String TAG = "LevelSelectionRouter";

    // Public attributes ===========================================================================

    public HomeBuilder homeBuilder;
    /**
     * Because the fields are public they can be replaced after construction, and the next show
     * call then uses the replacement.
     */
    public GameBuilder gameBuilder;

    // LifeCycle ===================================================================================

    public LevelSelectionRouter(LevelSelectionPresenter presenter, HomeBuilder homeBuilder, GameBuilder gameBuilder) {
        super(presenter);
        this.homeBuilder = homeBuilder;
        this.gameBuilder = gameBuilder;
    }

    // PresenterListener ===========================================================================

    public void showGame() {
        gameBuilder.build().show();
    }

    /**
     * Going back builds a new home flow rather than returning to an earlier one.
     */
    public void showHome() {
        homeBuilder.build().show();
    }
}
