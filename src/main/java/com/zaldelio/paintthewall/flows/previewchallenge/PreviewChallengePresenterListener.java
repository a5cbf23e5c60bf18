/*
 * Navigation requests the preview presenter makes: start the game, open highscores, or return to
 * challenges.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface PreviewChallengePresenterListener extends PresenterListener {
    void showGame();
    void showHighscores();
    void showChallenges();
}
