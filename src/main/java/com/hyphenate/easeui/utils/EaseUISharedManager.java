/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file named
 * EASEUI_CONFIG, so every accessor works on the same store. Each call looks the file up by name
 * through the given Context. Getters return the supplied default when the key is absent. Setters
 * use commit(), which writes synchronously and blocks the caller until the write finishes.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EaseUISharedManager {
    private static final String CONFIG_FILE_NAME = "EASEUI_CONFIG";

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences shared = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return shared.getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences shared = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        shared.edit().putString(key, value).commit();
    }

    /**
     * If the key was stored with setString or setBoolean, this throws ClassCastException instead
     * of returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences shared = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return shared.getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences shared = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        shared.edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences shared = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        return shared.getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        shared.edit().putBoolean(key, value).commit();
    }
}
