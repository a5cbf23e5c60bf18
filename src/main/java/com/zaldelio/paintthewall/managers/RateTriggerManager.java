/*
 * Decides when to ask the player for a rating. Once at least five levels are won and the alert is
 * not recorded as shown, it asks the platform rate manager to display the alert. The shown flag
 * lives in its own preferences file and is written only when the listener fires. Until then, every
 * qualifying call offers the alert again.
 */
package com.zaldelio.paintthewall.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.zaldelio.paintthewall.interfaces.IRateManager;
import com.zaldelio.paintthewall.interfaces.RateAlertListener;

public class RateTriggerManager {
    private static final String TAG = "RateTriggerManager";
    private static final int MINIMUM_WON_LEVELS_TO_SHOW_ALERT = 5;
    private final IRateManager rateManager;
    private final String RATE_ALERT_WAS_SHOWN_KEY = "rate_alert_was_shown";

    public RateTriggerManager(IRateManager rateManager) {
        this.rateManager = rateManager;
    }

    private String PREFERENCES_KEY = "RATE_PREFERENCES";

    public void tryToShowAlertForNumberOfWonLevels(int numberOfWonLevels) {
        Gdx.app.log(TAG, "tryToShowAlertForNumberOfWonLevels");
        // Example: with 4 wins it returns without reading preferences; with 5 or more it goes on
        // to check the flag.
        if(numberOfWonLevels >= MINIMUM_WON_LEVELS_TO_SHOW_ALERT) {
            Gdx.app.log(TAG, "tryToShowAlertForNumberOfWonLevels numberOfWonLevels>=MINIMUM_WON_LEVELS_TO_SHOW_ALERT");
            boolean alertWasShown = getPreferences().getBoolean(RATE_ALERT_WAS_SHOWN_KEY);
            if(!alertWasShown) {
                Gdx.app.log(TAG, "tryToShowAlertForNumberOfWonLevels !alertWasShown");
                this.rateManager.showRateAlert(new RateAlertListener() {
                    @Override
                    public void didSelectRateOrNo() {
                        // Only this callback sets the flag. A rate manager that never invokes it,
                        // such as BaseRateManager, leaves the alert eligible on every later call.
                        getPreferences().putBoolean(RATE_ALERT_WAS_SHOWN_KEY, true).flush();
                    }
                });
            }
        }
    }

    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES_KEY);
    }
}
