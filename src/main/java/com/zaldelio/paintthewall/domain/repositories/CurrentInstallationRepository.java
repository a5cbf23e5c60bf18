/*
 * Reads and writes a single installation id string through a paired getter and setter.
 */
package com.zaldelio.paintthewall.domain.repositories;

public interface CurrentInstallationRepository {
    String installationId();
    void setInstallationId(String installationId);
}
