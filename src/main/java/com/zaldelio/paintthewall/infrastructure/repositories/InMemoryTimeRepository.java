/*
 * Times one play session in memory using wall-clock milliseconds and exposes the duration as raw
 * millis or formatted text. Callers need to call startCount, then endCount, before reading; the
 * readers return 0 or its formatted form until endCount has run.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.repositories.TimeRepository;
import com.zaldelio.paintthewall.infrastructure.DateUtils;

public class InMemoryTimeRepository implements TimeRepository {

    private long startedTime = 0;
    private long totalTime = 0;

    @Override
    public void startCount() {
        startedTime = System.currentTimeMillis();
    }

    @Override
    public void endCount() {
        // The elapsed span is fixed here; the readers below do not read the clock, so they keep
        // returning this value until the next endCount.
        totalTime = System.currentTimeMillis() - startedTime;
    }

    @Override
    public String getCurrentFormattedTime() {
        return DateUtils.getFormattedTimeFromMillis(totalTime);
    }

    @Override
    public long currentTime() {
        return totalTime;
    }
}
