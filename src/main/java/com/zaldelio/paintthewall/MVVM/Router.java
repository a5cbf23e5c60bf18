/*
 * Base router that switches the game to its presenter's screen and gives that screen input before
 * activating the presenter.
 */
package com.zaldelio.paintthewall.MVVM;

import com.badlogic.gdx.Game;
import com.zaldelio.paintthewall.PaintTheWallGame;

public class Router<T extends RouterListener, V extends Presenter> {
    protected T listener;
    /**
     * Read when the router is built, so PaintTheWallGame.shared must already be set.
     */
    protected final Game game = PaintTheWallGame.shared;
    protected V viewModel;

    public Router(V _viewModel) {
        viewModel = _viewModel;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public void show(){
        game.setScreen(viewModel.getScreen());
        viewModel.getScreen().activateInput();
        viewModel.activate();
    }
}
