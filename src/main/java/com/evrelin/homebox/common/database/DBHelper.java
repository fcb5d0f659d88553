/*
 * SQLiteOpenHelper for uploadAlbum.db, which holds one table of album upload records created from
 * CREATE_UPLOAD_ALBUM. getInstance hands out one shared helper built on the application context.
 * Callers use the column and value constants to build ContentValues and where clauses. onUpgrade
 * applies schema changes one version at a time through upgradeTo.
 */
package com.evrelin.homebox.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *
 * 保存相册图片上传情况的数据库帮助类
 */
public class DBHelper extends SQLiteOpenHelper{

    /**
     * 创建表sql
     */
    public final static String CREATE_UPLOAD_ALBUM = " create table if not exists uploadAlbum("
            + "id integer primary key autoincrement,"
            + "locationUrl varchar(200),"
            + "mediaType varchar(50),"
            + "uploadStatus varchar(50),"
            + "uploadDate varchar(200)"
            + ")";

    /**
     * 表名
     */
    public static final String TABLE_NAME = "uploadAlbum";

    /**
     * 路径
     */
    public static final String LOCATION_URL = "locationUrl";

    /**
     * 照片类型
     */
    public static final String MEDIA_TYPE = "mediaType";

    /**
     * 上传成功
     */
    public static final String UPLOAD_SUCCEED = "1";

    /**
     * 上传状态
     */
    public static final String UPLOAD_STATUS = "uploadStatus";

    /**
     * 上传日期
     */
    public static final String UPLOAD_DATE = "uploadDate";

    private static final String DB_NAME = "uploadAlbum.db";

    private static final int VERSION = 1;

    /**
     * Overwritten with the latest caller's application context on every getInstance call, even
     * after the helper exists.
     */
    public static Context context;

    public static DBHelper mInstance ;

    public static DBHelper getInstance(Context ctx) {
        // The application context is kept instead of the caller's, so a passed-in activity is not
        // held by the static fields.
        context = ctx.getApplicationContext();
        // Creation is locked on the class so concurrent first calls build only one helper; the
        // public constructors can still create separate instances.
        synchronized (DBHelper.class) {
            if (mInstance == null) {
                mInstance = new DBHelper(context);
            }
        }
        return mInstance;
    }

    public DBHelper(Context context) {
        // Uses VERSION 1; SQLiteOpenHelper creates or upgrades the file only when a database is
        // first opened through it.
        this(context, DB_NAME, null, VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DBHelper(Context context, int version) {
        this(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_UPLOAD_ALBUM);
    }

    /**
     * 数据库更新
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: going from version 1 to 3 calls upgradeTo(db, 2) and then upgradeTo(db, 3), so
        // each step runs against the schema the step before it left.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            upgradeTo(db, i);
        }
    }

    private void upgradeTo(SQLiteDatabase db, int targetVersion) {
    }

    /**
     * 增加列
     * @param db
     * @param tableName
     * @param columnName
     */
    private void addColumn(SQLiteDatabase db, String tableName, String columnName) {
        // The new column is always typed VARCHAR. A failure, such as the column already existing,
        // is printed and ignored so the upgrade carries on.
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " VARCHAR";
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列 名
     * @param db
     * @param tableName
     * @param oldColumnName
     * @param newColumnName
     * @param columnType
     */
    public void updateColumn(SQLiteDatabase db, String tableName, String oldColumnName,
                             String newColumnName, String columnType) {
        // Errors are printed and swallowed, so a failed rename leaves the column unchanged without
        // telling the caller.
        String sql = "ALTER TABLE " + tableName + " RENAME COLUMN " + oldColumnName + " TO "
                + newColumnName;
        try {
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
