/*
 * Stores and reads the installation id in AppPreferences under a single fixed key. No copy is kept
 * in memory, so each read goes back to the preferences.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.CurrentInstallationRepository;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;

public class LocalCurrentInstallationRepository implements CurrentInstallationRepository {

    private static final String INSTALLATION_ID_KEY = "InstallationIdKey";

    private final AppPreferences localAppPreferences;

    public LocalCurrentInstallationRepository(AppPreferences localAppPreferences) {
        this.localAppPreferences = localAppPreferences;
    }

    @Override
    public String installationId() {
        String installationId = localAppPreferences.getStringForKey(INSTALLATION_ID_KEY);
        return installationId;
    }

    @Override
    public void setInstallationId(String installationId) {
        // AppPreferences takes the value first and the key second, the reverse of the getter's
        // single key argument.
        localAppPreferences.setStringForKey(installationId, INSTALLATION_ID_KEY);
    }
}
