/*
 * Static helpers read and write single boolean settings in one SharedPreferences file. Each call
 * looks the file up again, so this class holds no state of its own.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small user settings kept in a private preferences file.
 */
public class UserPreferences {

    private static final String FILE_NAME = "user_preferences";

    private static SharedPreferences preferences(Context context) {
        // Going through the application context gives every caller the same file, whatever Context
        // it passes in.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean loadBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, and loadBoolean sees the new value straight
        // away.
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
