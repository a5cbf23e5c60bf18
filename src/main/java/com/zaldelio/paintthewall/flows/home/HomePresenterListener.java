/*
 * Navigation requests the home presenter sends out, one per destination, implemented by the home
 * router.
 */
package com.zaldelio.paintthewall.flows.home;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

public interface HomePresenterListener extends PresenterListener
{
    void showLevelSelection();
    void showSettings();
    void showInfo();
    void showLogin();
    void showChallenges();
}
