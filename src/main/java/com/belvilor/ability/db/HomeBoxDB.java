/*
 * Creates and opens the SQLite file behind UserDBManager, and defines the belvilor_dynamic table
 * the first time the file is opened. The caller passes the file name and version. SQLiteOpenHelper
 * runs onCreate when the file is new and onUpgrade when the given version is higher than the
 * stored one.
 */
package com.belvilor.ability.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that holds the belvilor_dynamic table. The version handed to the constructor
 * decides whether onUpgrade runs.
 */
public class HomeBoxDB extends SQLiteOpenHelper {
    /**
     * 数据库名字
     */
    public static final String BELVILOR_DATABASE = "belvilor_dynamic_issue.db";

    /**
     * 数据库版本
     */
    public static final int SQLITEMANAGER_VERSION = 1;

    public HomeBoxDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the TEXT lengths. Because taskid is the INTEGER primary key, it
        // aliases the rowid, which is how rows inserted without a taskid still get one.
        db.execSQL("CREATE TABLE \"belvilor_dynamic\" (\n"
                + "\"taskid\" INTEGER NOT NULL,\n"
                + "\"userid\" TEXT(20) NOT NULL,\n"
                + "\"status\" INTEGER,\n"
                + "\"progress\" INTEGER,\n"
                + "\"bundle\" TEXT NOT NULL,\n"
                + "\"temp1\" TEXT(100),\n"
                + "\"temp2\" TEXT(100),\n"
                + "PRIMARY KEY (\"taskid\")\n"
                + ")");
    }

    /**
     * Empty, so raising the version leaves the table exactly as onCreate built it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
