package app.util;

import java.util.Locale;

public class NumberFormat {
    /**
     * Formats with the root locale, so digits do not change with the device's language.
     */
    public static String format(String pattern, Object... args) {
        return String.format(Locale.ROOT, pattern, args);
    }
}
