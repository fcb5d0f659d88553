/*
 * Eagerly created singleton that holds an application Context and stores one user id in its own
 * private preferences file. setContext must be called before any other method.
 */
package com.belvilor.ability.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvilor.base.utils.StringUtil;

public class SaveUserData {
    private static SaveUserData saveUserData = new SaveUserData();
    private Context context;

    private static final String KEY_USER_ID = "USERID";

    public static SaveUserData getIntence() {
        return saveUserData;
    }

    private SaveUserData() {

    }

    /**
     * Throws IllegalArgumentException until setContext has stored a non-null context.
     */
    public Context getContext() {
        if (context == null) {
            throw new IllegalArgumentException("please \"public void updateUserAuth(String username, String password)\"");
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reads the field directly, so without a context this fails with NullPointerException; an
     * absent or empty id throws IllegalArgumentException.
     */
    public String getUserId() {
        SharedPreferences sharedPref = context.getSharedPreferences(KEY_USER_ID, Context.MODE_PRIVATE);
        String userId = sharedPref.getString(KEY_USER_ID, null);
        if(StringUtil.isEmpty(userId)){
            throw new IllegalArgumentException("userId is empty");
        }
        return userId;
    }

    public void setUserId(String userId) {
        SharedPreferences sharedPref = context.getSharedPreferences(KEY_USER_ID, Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread.
        sharedPref.edit().putString(KEY_USER_ID, userId).commit();
    }

}
