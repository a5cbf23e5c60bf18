/*
 * Timer with start and end calls, which exposes the time both as a long and as a formatted string.
 */
package com.zaldelio.paintthewall.domain.repositories;

public interface TimeRepository {
    void startCount();
    void endCount();
    long currentTime();
    String getCurrentFormattedTime();
}
