/*
 * Wraps one private SharedPreferences file as a lazily created singleton; reads and writes of ints
 * and booleans go straight to it under the caller's keys.
 */
package com.evrelin.homebox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrelin.homebox.base.MyApplication;

/**
 * App-wide settings kept in one private preferences file.
 */
public class SpUtils {

    private static final String FILE_NAME = "homebox_settings";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SpUtils sInstance;

    private final SharedPreferences mPreferences;

    private SpUtils(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (sInstance == null) {
            synchronized (SpUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpUtils(MyApplication.getAppContext());
                }
            }
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void save(String key, int value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // following get already sees the new value.
        mPreferences.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
