/*
 * Routes the options flow. showOptions puts the presenter's screen on the game, enables its input
 * and then activates the presenter. A home request builds a new home flow from the shared builders
 * factory and shows it.
 */
package com.zaldelio.paintthewall.flows.options;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.BuildersFactory;
import com.zaldelio.paintthewall.flows.game.GameBuilder;

public class OptionsRouter extends Router<OptionsRouterListener, OptionsPresenter> implements OptionsPresenterListener {
    public GameBuilder gameBuilder;

    public OptionsRouter(OptionsPresenter viewModel) {
        super(viewModel);
    }

    public void setGameBuilder(GameBuilder builder) {
        this.gameBuilder = builder;
    }

    // Public

    public void showOptions() {
        this.game.setScreen(viewModel.getScreen());
        this.viewModel.getScreen().activateInput();
        this.viewModel.activate();
    }

    @Override
    public void showHome() {
        BuildersFactory.homeBuilder().build().show();
    }
}
