package com.zaldelio.paintthewall.flows.profile;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

/**
 * {@link ProfileScreen}'s listener
 */
interface ProfileScreenListener extends ScreenListener {

    /**
     * Notify that the user wants to set current screen to home
     */
    void didSelectHome();

    /**
     * Notify that the user wants to log out
     */
    void didSelectLogout();

    /**
     * Notify that the user wants to go back
     */
    void didSelectBack();
}
