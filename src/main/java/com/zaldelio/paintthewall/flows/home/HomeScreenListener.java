package com.zaldelio.paintthewall.flows.home;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

/**
 * Listener for the home screen menu selections
 */
interface HomeScreenListener extends ScreenListener
{
    /**
     * User selections from HomeScreen, handled by HomePresenter.
     */
    void didSelectLevelSelection();
    void didSelectSettings();
    void didSelectInfo();
    void didSelectChallenges();
}
