/*
 * Supplies the running app's version string, which startup passes to version migration.
 */
package com.zaldelio.paintthewall;

public interface VersionInformationProvider {
    String appVersion();
}
