/*
 * Formats a date with a pattern in the device's default locale.
 */
package com.belvilor.base.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    public static String getFormatTime(Date date, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance is ever shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
