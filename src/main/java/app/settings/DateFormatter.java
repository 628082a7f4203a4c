/*
 * Turns a past time into a short relative age.
 */
package app.settings;

import java.util.concurrent.TimeUnit;

public class DateFormatter {
    /**
     * How long ago a time was, in the largest whole unit: "3d", "5h", "12m", or "now".
     */
    public static String format(long timeMillis, long nowMillis) {
        // Times in the future count as zero and show as now. Each unit truncates, so 90 minutes
        // shows 1h and 59 seconds shows now.
        long ago = Math.max(0, nowMillis - timeMillis);
        if (ago >= TimeUnit.DAYS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toDays(ago) + "d";
        }
        if (ago >= TimeUnit.HOURS.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toHours(ago) + "h";
        }
        if (ago >= TimeUnit.MINUTES.toMillis(1)) {
            return TimeUnit.MILLISECONDS.toMinutes(ago) + "m";
        }
        return "now";
    }
}
