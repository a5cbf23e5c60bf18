/*
 * Loads the i18n bundle for the device's default locale and looks up translated strings by
 * LocalizationKey. valueForKey loads the bundle itself if initLocalization was never called.
 */
package com.zaldelio.paintthewall.localization;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class LocalizationHelper {
    /**
     * Shared static bundle, null until the first init or the first lookup.
     */
    private static I18NBundle bundle;

    public static void initLocalization() {
        bundle = I18NBundle.createBundle(
                Gdx.files.internal("i18n/PaintTheWallBundle"), Locale.getDefault());
    }

    private static I18NBundle getBundle() {
        if (bundle == null) {
            initLocalization();
        }

        return bundle;
    }

    public static String valueForKey(LocalizationKey key) {
        return getBundle().get(key.keyValue());
    }
}
