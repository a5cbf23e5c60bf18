package com.zaldelio.paintthewall.flows.profile;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

/**
 * {@link ProfilePresenter}'s listener
 */
interface ProfilePresenterListener extends PresenterListener {

    /**
     * Shows home screen
     */
    void showHome();

    /**
     * Show challenges screen
     */
    void showChallenges();
}
