/*
 * Wraps the system time sources in instance methods that a subclass can override.
 */
package app.util;

import java.util.concurrent.TimeUnit;

/**
 * The time source. Wall-clock readings all come from currentTimeMillis and monotonic ones from
 * monotonicMillis, so a test replaces one method to move each.
 */
public class Clock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long monotonicMillis() {
        // nanoTime converted and truncated to milliseconds; only the differences between readings
        // mean anything.
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }
}
