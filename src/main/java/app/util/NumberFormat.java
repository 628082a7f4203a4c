/*
 * Formats numbers and text with Locale.ROOT throughout, so the output is the same on every device.
 */
package app.util;

import java.util.Locale;

public class NumberFormat {
    /**
     * Formats with the root locale, so digits do not change with the device's language.
     */
    public static String format(String pattern, Object... args) {
        return String.format(Locale.ROOT, pattern, args);
    }

    public static String format(long number) {
        return formatNumber(number);
    }

    /**
     * Digits in groups of three: 12345 gives "12,345".
     */
    public static String formatNumber(long number) {
        // Negative numbers keep their sign: -1234 gives "-1,234".
        return String.format(Locale.ROOT, "%,d", number);
    }

    /**
     * The text with spaces after it up to the width.
     */
    public static String pad(String text, int width) {
        // Left-justifies the text: pad("ab", 5) gives "ab   ", and longer text is not cut.
        return String.format(Locale.ROOT, "%-" + width + "s", text);
    }
}
