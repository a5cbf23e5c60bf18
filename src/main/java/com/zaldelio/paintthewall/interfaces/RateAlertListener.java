/*
 * Callback that RateTriggerManager passes to the rate manager so that the alert can be recorded as
 * shown.
 */
package com.zaldelio.paintthewall.interfaces;

public interface RateAlertListener { void didSelectRateOrNo(); }
