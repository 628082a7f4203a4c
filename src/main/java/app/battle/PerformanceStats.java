/*
 * Keeps a running sum, minimum and maximum of frame rate samples, and measures uptime from a
 * monotonic clock reading taken at construction.
 */
package app.battle;

import app.util.Clock;

/**
 * Frame rates the running program reports, and the time since it started.
 */
public class PerformanceStats {
    private final Clock clock;
    private final long startedAt;
    private long fpsSum;
    /**
     * Starts at the largest int so the first sample always becomes the minimum; minimumFps()
     * returns 0 until a sample exists.
     */
    private int minimumFps = Integer.MAX_VALUE;
    private int maximumFps;
    private int sampleCount;

    public PerformanceStats(Clock clock) {
        this.clock = clock;
        this.startedAt = clock.monotonicMillis();
    }

    public void recordFps(int fps) {
        fpsSum += fps;
        minimumFps = Math.min(minimumFps, fps);
        maximumFps = Math.max(maximumFps, fps);
        sampleCount++;
    }

    public float averageFps() {
        // For example, samples 30 and 60 give 45.0; with no samples the result is 0 instead of a
        // division by zero.
        return sampleCount == 0 ? 0 : (float) fpsSum / sampleCount;
    }

    public int minimumFps() {
        return sampleCount == 0 ? 0 : minimumFps;
    }

    public int maximumFps() {
        return maximumFps;
    }

    public int sampleCount() {
        return sampleCount;
    }

    /**
     * Seconds since the stats were created.
     */
    public long uptime() {
        // Integer division drops partial seconds, so 1999 ms reads as 1.
        return (clock.monotonicMillis() - startedAt) / 1000;
    }
}
