/*
 * Compares the version stored in preferences with the current app version, resets all levels
 * through the level manager when required, and then stores the current version. All state is
 * static. appPreferences must be assigned before migrateVersion runs, because both the read and
 * the write use it.
 */
package com.zaldelio.paintthewall.infrastructure.platform;

import com.zaldelio.paintthewall.VersionInformationProvider;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;
import com.zaldelio.paintthewall.managers.LevelManager;

public class VersionsMigrator {

    private static final String TAG = "VersionsMigrator";

    /**
     * Not set in this class, so callers must assign it first; otherwise reading the stored version
     * throws a NullPointerException.
     */
    public static AppPreferences appPreferences;

    private static String lastAppVersionKey = "LastAppVersionKey";

    public static void migrateVersion(VersionInformationProvider versionInformationProvider, LevelManager levelManager) {
        String appVersion = versionInformationProvider.appVersion();

        // The stored version must be read before saveLastAppVersion overwrites it. Swapping these
        // lines would compare the current version with itself, and levels would never reset.
        checkIfShouldResetLevels(lastAppVersion(), appVersion, levelManager);
        saveLastAppVersion(appVersion);
    }

    // Levels are reset on a fresh install and when updating from a version older than 1.3
    private static void checkIfShouldResetLevels(String lastAppVersion, String appVersion, LevelManager levelManager) {
        boolean isFirstInstallation = lastAppVersion == null || lastAppVersion.equals("");
        boolean shouldResetLevels;

        if (isFirstInstallation) {
            shouldResetLevels = true;
        } else {
            boolean isAnAppUpdate = isAnUpdate(appVersion, lastAppVersion);
            // The update test is plain string inequality, so relaunching the same version skips
            // the reset. For example, stored 1.2.5 and current 1.3.0 give major 1 and minor 2, so
            // the levels reset.
            shouldResetLevels = isAnAppUpdate && lastAppVersionIsLessThan1_3(lastAppVersion);
        }

        if (shouldResetLevels) {
            levelManager.resetAllLevels();
        }
    }

    private static boolean lastAppVersionIsLessThan1_3(String lastAppVersion) {
        int major = major(lastAppVersion);
        int minor = minor(lastAppVersion);

        return major == 1 && minor < 3;
    }

    private static int major(String version) {
        String[] versionParts = version.split("\\.");

        return Integer.parseInt(versionParts[0]);
    }

    private static int minor(String version) {
        String[] versionParts = version.split("\\.");

        // A version without a dot, such as "2", throws ArrayIndexOutOfBoundsException here.
        return Integer.parseInt(versionParts[1]);
    }

    private static boolean isAnUpdate(String newVersion, String previousVersion) {
        return !previousVersion.equals(newVersion);
    }

    private static void saveLastAppVersion(String version) {
        appPreferences.setStringForKey(version, lastAppVersionKey);
    }

    private static String lastAppVersion() {
        return appPreferences.getStringForKey(lastAppVersionKey);
    }
}
