/*
 * Navigation requests from level selection: open the game, or return home.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

public interface LevelSelectionPresenterListener extends PresenterListener
{
    void showGame();
    void showHome();
}
