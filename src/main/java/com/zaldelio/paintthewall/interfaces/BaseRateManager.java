/*
 * Implements the rating interface with empty methods, so the listener it receives is never called.
 */
package com.zaldelio.paintthewall.interfaces;

public class BaseRateManager implements IRateManager {

    @Override
    public void showRateAlert(RateAlertListener rateAlertListener) { }

    @Override
    public void goToRatePage() { }
}
