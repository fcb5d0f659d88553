/*
 * Static helpers that read and write string, int and boolean values in one private preferences
 * file. Each setter calls commit, so it writes synchronously on the calling thread. Getters return
 * the given default when the key is missing.
 */
package com.evrelin.homebox.base;

import android.content.Context;

public class SharedManager {
    /**
     * Every method uses this file name, so changing it leaves earlier values unreachable.
     */
    private static final String CONFIG_FILE_NAME = "EASEUI_CONFIG";

    public static String getString(Context context, String key, String strDefault) {

        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getString(key, strDefault);
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value)
                .commit();
    }

    /**
     * Reading a key stored under another type throws ClassCastException, so each key must keep one
     * type.
     */
    public static int getInt(Context context, String key, int strDefault) {

        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getInt(key, strDefault);
    }

    public static void setInt(Context context, String key, int value) {
        context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value)
                .commit();
    }


    public static boolean getBoolean(Context context, String key, boolean strDefault) {
        return context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, strDefault);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value)
                .commit();
    }

}
