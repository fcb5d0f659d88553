// Stand-in for Tray's net.grandcentrix.tray.AppPreferences: the app's key-value store, kept in SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String NAME = "tray_app_preferences";

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // A private SharedPreferences file; Tray keeps its values in a ContentProvider shared
        // across processes.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
