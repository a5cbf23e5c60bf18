/*
 * Persists two user flags, after-first-run and did-show-rate, as booleans in AppPreferences under
 * the fixed keys below. Each getter reads and each setter writes through the single AppPreferences
 * instance passed to the constructor.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.UserPreferencesRepository;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;

public class LocalUserPreferencesRepository implements UserPreferencesRepository{
    private final AppPreferences localAppPreferences;

    /**
     * Reads before any write return false, because AppPreferences uses the libGDX getBoolean,
     * which defaults to false for a missing key.
     */
    private static final String IS_AFTER_FIRST_RUN_KEY = "IsAfterFirstRunKey";
    private static final String DID_SHOW_RATE_KEY = "DidShowRateKey";

    public LocalUserPreferencesRepository(AppPreferences localAppPreferences) {
        this.localAppPreferences = localAppPreferences;
    }

    @Override
    public boolean isAfterFirstRun() {
        return localAppPreferences.getBooleanForKey(IS_AFTER_FIRST_RUN_KEY);
    }

    @Override
    public void setAfterFirstRun(boolean value) {
        localAppPreferences.setBooleanForKey(value, IS_AFTER_FIRST_RUN_KEY);
    }

    @Override
    public boolean userDidShowRate() {
        return localAppPreferences.getBooleanForKey(DID_SHOW_RATE_KEY);
    }

    @Override
    public void setUserDidShowRate(boolean value) {
        localAppPreferences.setBooleanForKey(value, DID_SHOW_RATE_KEY);
    }
}
