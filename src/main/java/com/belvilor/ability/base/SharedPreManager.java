/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed get and set
 * calls. Writes go through apply, so the in-memory values change at once and the disk copy follows
 * later. The first context passed to getIntence opens the file, and the context passed to any
 * later call is ignored. isFirstLogin keeps a persisted one-shot flag in the same file.
 */
package com.belvilor.ability.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilor.app.utils.LogN;

/**
 * SharedPreferences管理类
 */
public class SharedPreManager {
    /**
     * Name of the one preferences file, opened in private mode.
     */
    private static final String CONFIG_FILE_NAME = "allcamability.config";

    /**
     * Key names that callers pass to the typed getters and setters; they share the file with
     * APP_FIRST_LOGIN.
     */
    public static final String USER_ID = "belvilor_sdk_user_id";
    public static final String USER_TOKEN = "belvilor_sdk_user_token";
    public static final String USER_PHONE = "belvilor_sdk_user_phone";
    public static final String USER_BIND_MOBILE = "belvilor_sdk_user_bind_mobile";

    private SharedPreferences preferences;
    private static volatile SharedPreManager intence;


    /**
     * 初始化
     *
     * @param context 上下文环境
     */
    private SharedPreManager(Context context) {
        preferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreManager getIntence(Context context) {
        if (intence == null) {
            intence = new SharedPreManager(context);
        }
        return intence;
    }

    /**
     * 获取String值
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return value
     */
    public String getString(String key, String defaultValue) {

        // When preferences is null, each getter logs and returns defaultValue, and each setter
        // logs and writes nothing.
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        } else {
            LogN.e("init() method should call first or preferences is null");
        }

        return defaultValue;
    }

    /**
     * 存储String值
     *
     * @param key   key
     * @param value value
     */
    public void setString(String key, String value) {

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(key, value);

            // apply changes the in-memory map at once and writes to disk in the background, unlike
            // the synchronous commit in SaveUserData.
            editor.apply();
        } else {
            LogN.e("init() method should call first or preferences is null");
        }
    }

    /**
     * 获取int值
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return value
     */
    public int getInt(String key, int defaultValue) {

        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        } else {
            LogN.e("init() method should call first or preferences is null");
        }

        return defaultValue;
    }

    /**
     * 存储int值
     *
     * @param key   key
     * @param value value
     */
    public void setInt(String key, int value) {

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt(key, value);

            editor.apply();
        } else {
            LogN.e("init() method should call first or preferences is null");
        }
    }

    /**
     * 获取boolean值
     *
     * @param key          key
     * @param defaultValue 默认值
     * @return value
     */
    public boolean getBoolean(String key, boolean defaultValue) {

        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        } else {
            LogN.e("init() method should call first or preferences is null");
        }

        return defaultValue;
    }

    /**
     * 存储boolean值
     *
     * @param key   key
     * @param value value
     */
    public void setBoolean(String key, boolean value) {

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();

            editor.putBoolean(key, value);

            editor.apply();
        } else {
            LogN.e("init() method should call first or preferences is null");
        }
    }

    /**
     * Flag key: an absent value means a first launch.
     */
    private static final String APP_FIRST_LOGIN = "APP_FIRST_LOGIN";

    /**
     * 获取是否为APP第一次启动
     *
     * @return APP第一次启动
     */
    public boolean isFirstLogin() {
        if (preferences != null) {
            // Reads with a default of true, so a fresh install gives true once. Storing false then
            // makes every later call return false, also after a restart. Calling this consumes the
            // flag, so only one caller ever sees true.
            boolean isFirstLogin = getBoolean(APP_FIRST_LOGIN, true);
            if (isFirstLogin) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(APP_FIRST_LOGIN, false);
                editor.apply();
            }
            return isFirstLogin;
        } else {
            LogN.e("init() method should call first or preferences is null");
            // Without preferences, the flag reads as not first.
            return false;
        }
    }

}
