/*
 * Formats a decimal string through NumberFormat.
 */
package app.settings;

import app.util.NumberFormat;

public class NumberFormatter {
    /**
     * A number written in digits, with its digits grouped.
     */
    public static String format(String digits) {
        // Long.parseLong throws NumberFormatException on an empty or non-numeric string, or on one
        // outside the long range.
        return NumberFormat.formatNumber(Long.parseLong(digits));
    }
}
