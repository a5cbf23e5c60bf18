/*
 * Typed wrapper over one libGDX Preferences store named by PREFERENCES_KEY, which is looked up
 * through Gdx.app on every call. Each setter writes and flushes immediately, so values persist
 * without a separate save step. Getters return the libGDX defaults for missing keys: false, an
 * empty string, or 0.
 */
package com.zaldelio.paintthewall.infrastructure.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AppPreferences {
    private static String PREFERENCES_KEY = "PreferencesKey";

    private static Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES_KEY);
    }

    public boolean getBooleanForKey(String key) {
        return getPreferences().getBoolean(key);
    }

    public void setBooleanForKey(boolean value, String key) {
        getPreferences().putBoolean(key, value).flush();
    }

    public String getStringForKey(String key) {
        return getPreferences().getString(key);
    }

    public void setStringForKey(String value, String key) {
        getPreferences().putString(key, value).flush();
    }

    public int getIntegerForKey(String key) {
        return getPreferences().getInteger(key);
    }

    public void setIntegerForKey(int value, String key) {
        getPreferences().putInteger(key, value).flush();
    }

    /**
     * Stores an empty string through setStringForKey rather than removing the key, so this write
     * is flushed like any other.
     */
    public void deleteForKey(String key) {
        setStringForKey("", key);
    }
}
