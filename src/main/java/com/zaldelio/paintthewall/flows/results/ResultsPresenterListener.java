/*
 * Navigation requests the results presenter sends, one per destination flow.
 */
package com.zaldelio.paintthewall.flows.results;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface ResultsPresenterListener extends PresenterListener {
    void showHome();

    void showGame();

    void showChallenges();
}
