/*
 * Contract for showing a rating prompt and opening a rating page; the prompt reports back through
 * the listener.
 */
package com.zaldelio.paintthewall.interfaces;

public interface IRateManager {
    void showRateAlert(RateAlertListener rateAlertListener);

    void goToRatePage();
}
