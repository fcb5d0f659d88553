/*
 * Extends the greenDAO open helper so that a schema version change first runs the base upgrade,
 * then ensures the JsonCache table exists and migrates CacheBean data through MigrationHelper.
 */
package com.evrelin.cachelibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrelin.cachelibrary.bean.CacheBeanDao;
import com.evrelin.cachelibrary.bean.DaoMaster;
import com.evrelin.cachelibrary.bean.JsonCacheDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        Log.e("oldVersion==>", oldVersion + "");
        Log.e("newVersion==>", newVersion + "");
        // Passing true creates the table only if absent, so repeated upgrades do not fail here; it
        // must run before migrate.
        JsonCacheDao.createTable(db,true);
        // 更新CacheBean
        MigrationHelper.getInstance().migrate(db,CacheBeanDao.class,JsonCacheDao.class);
    }
}
