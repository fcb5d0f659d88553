/*
 * Forwards messages to android.util.Log at verbose, debug, info and error level. The one-argument
 * forms log under the tag "HomeBox".
 */
package com.evrelin.homebox.common.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The one-argument forms log under the app tag.
 */
public class LogUtil {

    private static final String TAG = "HomeBox";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
