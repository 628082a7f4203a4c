/*
 * Polled through checkFps, it samples the frame rate at most once per 30 seconds and counts
 * consecutive samples below 45 FPS; any sample at or above 45 resets the count. When the run
 * reaches eight, it raises the performance-suggestion flag in the settings and stores the time.
 * Nothing is sampled while the suggestion time read at construction is less than 7 days old.
 */
package app.startup;

import app.util.Clock;
import app.settings.GameSettings;

import com.badlogic.gdx.Gdx;

import java.util.concurrent.TimeUnit;

/**
 * Samples the frame rate every 30 seconds and sets
 * {@link GameSettings#setSuggestPerformanceImprovements(boolean)} when 8 samples in a row are below 45 FPS and
 * the last suggestion, as read at startup, is at least 7 days old.
 */
public class LowFpsMonitor {

    static final long FPS_CHECK_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    static final long SUGGESTION_INTERVAL = TimeUnit.DAYS.toMillis(7);

    private final GameSettings settings;

    private final Clock clock;

    private final long lastSuggestionMillis;

    private long lastCheck;

    private int lowFpsCount;

    private boolean active;

    public LowFpsMonitor(GameSettings settings) {

        this(settings, new Clock());
    }

    LowFpsMonitor(GameSettings settings, Clock clock) {

        this.settings = settings;
        this.clock = clock;
        this.lastSuggestionMillis = settings.getLastSuggestPerformanceImprovementsMillis();
        this.lastCheck = clock.currentTimeMillis();
        this.active = true;
    }

    public void checkFps() {

        long now = clock.currentTimeMillis();
        boolean checkDue = (now - lastCheck >= FPS_CHECK_INTERVAL);
        // lastSuggestionMillis is read only in the constructor, so a suggestion stored during this
        // run does not stop later sampling.
        boolean lastSuggestionOldEnough = (now - lastSuggestionMillis) >= SUGGESTION_INTERVAL;
        if (!checkDue || !active || !lastSuggestionOldEnough) {

            return;
        }
        lastCheck = now;
        if (Gdx.graphics.getFramesPerSecond() < 45) {

            lowFpsCount++;
        } else {

            lowFpsCount = 0;
        }
        // Equality means only the eighth low sample of a run stores the suggestion; a ninth keeps
        // counting without storing again.
        if (lowFpsCount == 8) {

            settings.setSuggestPerformanceImprovements(true);
            settings.setLastSuggestPerformanceImprovementsMillis(now);
        }
    }
}
