/*
 * Converts between total experience and level on a linear curve, and counts whole days since a
 * given time.
 */
package app.settings;

import java.util.concurrent.TimeUnit;

/**
 * The level curve (level L takes 100 x L experience to the next) and day counts.
 */
public class TimeFormat {
    /**
     * The experience a level needs to reach the next one.
     */
    public static long getLevelExperience(int level) {
        return 100L * level;
    }

    /**
     * The total experience at which a level starts.
     */
    private static long levelStart(int level) {
        // The sum of 100 x k for every k below the level: level 3 starts at 100 + 200 = 300.
        return 50L * level * (level - 1);
    }

    public static int getLevel(long experience) {
        int level = 1;
        // Counts up while the next level's start is reached: 250 experience is level 2, since
        // level 3 starts at 300, and getExperienceInLevel then gives 150.
        while (levelStart(level + 1) <= experience) {
            level++;
        }
        return level;
    }

    public static long getExperienceInLevel(long experience, int level) {
        return experience - levelStart(level);
    }

    public static long daysSince(long epochMillis) {
        // Whole days, truncated, measured by the system clock.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - epochMillis);
    }
}
