/*
 * Navigation requests the game presenter makes when the player leaves or finishes.
 */
package com.zaldelio.paintthewall.flows.game;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

public interface GamePresenterListener extends PresenterListener {
    void showLevelSelection();
    void showResults();
    void showChallenges();
}
