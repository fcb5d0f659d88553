/*
 * Static helpers that run one insert, update, delete or query against the uploadAlbum table
 * through the shared DBHelper. The three write methods open the writable database, take an extra
 * reference, run the statement and call close in finally. query instead returns a live Cursor and
 * leaves the database open. Every method prints exceptions instead of throwing, so callers cannot
 * tell a failed write from a successful one.
 */
package com.evrelin.homebox.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrelin.homebox.common.util.LogUtil;

/**
 * 数据库操作类
 */

public class DBUtil {

    public static final String TAG = "DBUtil";

    /**
     * insert
     * @param context
     * @param contentValues
     */
    public static void insert(Context context, ContentValues contentValues) {
        // Each call gets the helper, does one write and releases its own reference in finally, even when
        // the write throws. Errors are only printed.
        SQLiteDatabase db = null;
        try {
          DBHelper dbHelper = DBHelper.getInstance(context);
          if (dbHelper == null) return;
          db = dbHelper.getWritableDatabase();
          if (db == null) return;
          // This pairs with the close in finally, which on SQLiteDatabase releases one reference,
          // so the connection held by the shared helper stays open for other callers.
          db.acquireReference();
          // SQLiteDatabase.insert reports an error by returning -1 instead of throwing, and that
          // value is dropped here.
          db.insert(DBHelper.TABLE_NAME, null, contentValues);
          LogUtil.d(TAG, "insert");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(db != null)db.close();
        }
    }

    /**
     * update
     * @param context
     * @param contentValues
     * @param whereClause
     * @param whereArgs
     */
    public static void update(Context context, ContentValues contentValues, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        try {
            DBHelper dbHelper = DBHelper.getInstance(context);
            if (dbHelper == null) return;
            db = dbHelper.getWritableDatabase();
            if (db == null) return;
            db.acquireReference();
            // A null whereClause applies the values to every row; each ? in the clause is filled
            // from whereArgs in order.
            db.update(DBHelper.TABLE_NAME, contentValues, whereClause, whereArgs);
            LogUtil.d(TAG, "update");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(db != null)db.close();
        }
    }

    /**
     * delete
     * @param context
     * @param whereClause
     * @param whereArgs
     */
    public static void delete(Context context, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = null;
        try {
            DBHelper dbHelper = DBHelper.getInstance(context);
            if (dbHelper == null) return;

            db = dbHelper.getWritableDatabase();
            if (db == null) return;
            db.acquireReference();

            // A null whereClause deletes every row in the table.
            db.delete(DBHelper.TABLE_NAME, whereClause,whereArgs);
            LogUtil.d(TAG, "delete");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(db != null)db.close();
        }
    }

    /**
     * query
     * @param context
     * @return
     */
    public static Cursor query(Context context, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            DBHelper dbHelper = DBHelper.getInstance(context);
            if (dbHelper == null) return cursor;
            // No extra reference is taken and nothing is closed here, because the returned cursor
            // still reads from this database; the caller must close the cursor.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db == null)return cursor;

            cursor = db.query(DBHelper.TABLE_NAME,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    sortOrder,
                    null);
            LogUtil.d(TAG, "query");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned if the database could not be opened or the query threw, so callers must
        // check before iterating.
        return cursor;
    }
}
