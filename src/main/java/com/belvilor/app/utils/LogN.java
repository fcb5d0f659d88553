/*
 * Static log helper over android.util.Log. Debug and info calls are gated by a flag that
 * setLoggable turns on for good, while w, e and x always write. Each call joins its parts into one
 * message, using the fixed tag unless a tag is passed.
 */
package com.belvilor.app.utils;

import android.util.Log;

/**
 * Log of the SDK and the app. Debug and info lines show only after setLoggable(); warnings,
 * errors and exceptions always show. The parts of a line are joined as they are given.
 */
public final class LogN {

    private static final String TAG = "LogN";

    private static boolean loggable;

    private LogN() {
    }

    public static void setLoggable() {
        loggable = true;
    }

    public static void d(Object... parts) {
        if (loggable) {
            Log.d(TAG, join(parts));
        }
    }

    public static void dt(String tag, Object... parts) {
        if (loggable) {
            Log.d(tag, join(parts));
        }
    }

    public static void i(Object... parts) {
        if (loggable) {
            Log.i(TAG, join(parts));
        }
    }

    public static void it(String tag, Object... parts) {
        if (loggable) {
            Log.i(tag, join(parts));
        }
    }

    public static void w(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void e(Object... parts) {
        Log.e(TAG, join(parts));
    }

    /**
     * Always logs, whatever the flag, with the throwable's string form as the message and its
     * stack trace attached.
     */
    public static void x(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // append writes a null part as "null" and adds no separators, so ("a", 1) gives "a1",
            // and no parts give an empty message.
            sb.append(part);
        }
        return sb.toString();
    }
}
