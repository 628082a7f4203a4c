/*
 * Checks that LowFpsMonitor sets the suggest-performance-improvements flag after eight low
 * frame-rate readings in a row, and records the time of the suggestion. No suggestion is made when
 * the last one is under seven days old. Gdx.graphics is swapped for a mock with a stubbed
 * getFramesPerSecond and restored after each test. The test clock starts at 30 days, so a
 * timestamp six days back is still positive.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import app.settings.GameSettings;
import app.testing.Headless;
import app.testing.TestClock;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LowFpsMonitorTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    @TempDir
    Path folder;
    private GameSettings settings;
    private Graphics previous;
    private final Graphics graphics = mock(Graphics.class);
    private final TestClock clock = new TestClock(30 * DAY);

    @BeforeEach
    void start() {
        Headless.start();
        previous = Gdx.graphics;
        Gdx.graphics = graphics;
        settings = new GameSettings(new HeadlessPreferences(Gdx.files.absolute(folder.resolve("p.xml").toString())));
    }

    @AfterEach
    void restore() {
        Gdx.graphics = previous;
    }

    /**
     * Moves the clock forward one FPS_CHECK_INTERVAL before each checkFps, so successive readings
     * are one interval apart.
     */
    private void sample(LowFpsMonitor monitor, int fps, int times) {
        when(graphics.getFramesPerSecond()).thenReturn(fps);
        for (int i = 0; i < times; i++) {
            clock.millis += LowFpsMonitor.FPS_CHECK_INTERVAL;
            monitor.checkFps();
        }
    }

    @Test
    void eightLowSamplesInARowSuggestImprovements() {
        LowFpsMonitor monitor = new LowFpsMonitor(settings, clock);
        sample(monitor, 30, 7);
        // The single 60 reading breaks the run. Seven low, one high and seven low readings leave
        // the flag unset, and one more low reading makes eight in a row.
        sample(monitor, 60, 1);
        sample(monitor, 30, 7);
        assertFalse(settings.isSuggestPerformanceImprovements());
        sample(monitor, 30, 1);
        assertTrue(settings.isSuggestPerformanceImprovements());
        // The recorded time is the clock value at the eighth consecutive low reading.
        assertEquals(clock.millis, settings.getLastSuggestPerformanceImprovementsMillis());
    }

    @Test
    void noSuggestionWithinSevenDaysOfTheLastOne() {
        // A suggestion six days old is inside the seven-day window, so even eight readings of 10
        // fps set nothing.
        settings.setLastSuggestPerformanceImprovementsMillis(clock.millis - 6 * DAY);
        LowFpsMonitor monitor = new LowFpsMonitor(settings, clock);
        sample(monitor, 10, 8);
        assertFalse(settings.isSuggestPerformanceImprovements());
    }
}
