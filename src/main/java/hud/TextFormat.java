/*
 * Formats percentages: 45.678 gives "45.68" at level 100 and "45.7" at level 99, and Locale.ROOT
 * keeps the decimal point a dot.
 */
package hud;

import java.util.Locale;

public class TextFormat {
    /**
     * From level 100 on a level takes long, so the percentage shows two decimals; below, one.
     */
    public static String format(float percentage, int level) {
        return String.format(Locale.ROOT, level >= 100 ? "%.2f" : "%.1f", percentage);
    }
}
