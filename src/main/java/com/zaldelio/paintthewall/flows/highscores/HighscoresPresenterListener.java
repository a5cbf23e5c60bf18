package com.zaldelio.paintthewall.flows.highscores;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

/**
 * Navigation request back to the challenge preview, implemented by HighscoresRouter.
 */
interface HighscoresPresenterListener extends PresenterListener {

    void showPreviewChallenge();
}
