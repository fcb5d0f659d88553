/*
 * Builds the DaoMaster lazily with double-checked locking on a volatile field, so every caller
 * shares one writable connection to the cache database.
 */
package com.evrelin.cachelibrary.db;

import android.content.Context;

import com.evrelin.cachelibrary.bean.DaoMaster;

/**
 * Opens the cache database once per process and hands out its DaoMaster.
 */
public class DbManager {

    private static final String DB_NAME = "homebox_cache.db";

    private static volatile DaoMaster sDaoMaster;

    public static DaoMaster getDaoMaster(Context context) {
        if (sDaoMaster == null) {
            synchronized (DbManager.class) {
                if (sDaoMaster == null) {
                    // The application context keeps the helper from holding on to a caller's
                    // activity.
                    MyOpenHelper helper = new MyOpenHelper(context.getApplicationContext(), DB_NAME, null);
                    sDaoMaster = new DaoMaster(helper.getWritableDb());
                }
            }
        }
        return sDaoMaster;
    }
}
