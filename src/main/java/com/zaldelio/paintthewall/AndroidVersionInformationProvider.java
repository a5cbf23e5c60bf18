/*
 * Answers appVersion with the versionName that the package manager reports for this activity's own
 * package, and falls back to an empty string when the package lookup fails.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Reads the app version from the package's versionName in the manifest.
 */
class AndroidVersionInformationProvider implements VersionInformationProvider {

    private final Activity activity;

    AndroidVersionInformationProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String appVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
