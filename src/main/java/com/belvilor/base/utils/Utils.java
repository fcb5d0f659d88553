/*
 * Parses decimal ints, falling back to a default instead of throwing.
 */
package com.belvilor.base.utils;

public final class Utils {

    private Utils() {
    }

    public static int parseInt(String str, int defValue) {
        try {
            // Null, "", "12a" or a value beyond the int range all give defValue.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
