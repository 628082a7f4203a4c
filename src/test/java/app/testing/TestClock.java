/*
 * Both the wall clock and the monotonic clock read the public millis field, so tests move time by
 * adding to it.
 */
package app.testing;

import app.util.Clock;

/** A clock that stands still until a test moves it. */
public class TestClock extends Clock {
    public long millis;

    public TestClock(long millis) {
        this.millis = millis;
    }

    @Override
    public long currentTimeMillis() {
        return millis;
    }

    @Override
    public long monotonicMillis() {
        return millis;
    }
}
