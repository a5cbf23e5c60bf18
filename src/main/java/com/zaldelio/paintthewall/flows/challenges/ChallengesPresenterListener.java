/*
 * Navigation requests that the challenges presenter sends to its router, one for each destination
 * screen.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface ChallengesPresenterListener extends PresenterListener {
    void showHome();
    void showProfile();
    void showSelectPalette();
    void showGame();
    void showPreviewChallenge();
}
