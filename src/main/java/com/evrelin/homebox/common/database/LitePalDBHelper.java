/*
 * Static insert, update, delete and query helpers for any named table in the database LitePal
 * manages, plus getReadyUpload, which loads ReadyUploadAlbum rows through LitePal's model API. The
 * constants give table names, column names and the status strings "1" and "0" that UploadDBUtil
 * writes. As in DBUtil, each method prints exceptions instead of throwing them. Unlike DBUtil, the
 * write methods take no extra reference before their close.
 */
package com.evrelin.homebox.common.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrelin.homebox.common.database.bean.ReadyUploadAlbum;
import com.evrelin.homebox.common.util.LogUtil;

import java.util.List;

import org.litepal.LitePal;

/**
 * LitePal数据库操作类
 */
public class LitePalDBHelper {

  public final static String TAG = "LitePalDBHelper";

  /**
   * 表名
   */
  public static final String TABLE_NAME = "UploadAlbum";

  /**
   * Table that UploadDBUtil.saveLocalReadyUpload writes entries into, with status UPLOAD_CANCEL.
   */
  public static final String READY_NAME = "ReadyUploadAlbum";
  /**
   * 路径
   */
  public static final String LOCATION_URL = "locationurl";

  /**
   * 照片类型
   */
  public static final String MEDIA_TYPE = "mediatype";

  /**
   * 上传成功
   */
  public static final String UPLOAD_SUCCEED = "1";

  /**
   * 上传状态
   */
  public static final String UPLOAD_STATUS = "uploadstatus";

  /**
   * 上传取消
   */
  public static final String UPLOAD_CANCEL = "0";

  /**
   * 上传日期
   */
  public static final String UPLOAD_DATE = "uploaddate";

  /**
   * insert
   *
   * @param tableName
   * @param contentValues
   */
  public static void insert(String tableName, ContentValues contentValues) {
    SQLiteDatabase db = null;
    try {
      // Each call fetches the database from LitePal, and the close in finally runs whether or not
      // the insert threw.
      db = LitePal.getDatabase();
      if (db == null) return;
      // A failed insert returns -1 instead of throwing, so the success log line still runs.
      db.insert(tableName, null, contentValues);
      LogUtil.d(TAG, "insert success");
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db != null) db.close();
    }
  }

  /**
   * update
   *
   * @param tableName
   * @param contentValues
   * @param whereClause
   * @param whereArgs
   */
  public static void update(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
    SQLiteDatabase db = null;
    try {
      db = LitePal.getDatabase();
      // A null database skips the update, but the finally block still runs.
      if(db!= null) {
        db.update(tableName, contentValues, whereClause, whereArgs);
        LogUtil.d(TAG, "update success");
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db != null) db.close();
    }
  }

  /**
   * delete
   *
   * @param tableName
   * @param whereClause
   * @param whereArgs
   */
  public static void delete(String tableName, String whereClause, String[] whereArgs) {
    SQLiteDatabase db = null;
    try {
      db = LitePal.getDatabase();
      if(db!= null) {
        // A null whereClause deletes every row of the named table.
        db.delete(tableName, whereClause, whereArgs);
        LogUtil.d(TAG, "delete success");
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db != null) db.close();
    }
  }

  /**
   * query
   * @param tableName
   * @param columns
   * @param selection
   * @param selectionArgs
   * @param sortOrder
   * @return
   */
  public static Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = LitePal.getDatabase();
      // The database is left open here because the returned cursor reads from it; the caller owns
      // the cursor and gets null on any failure.
      if(db!= null) {
        cursor = db.query(tableName,
                columns,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder,
                null);
        LogUtil.d(TAG, "query success");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cursor;
  }

  public static List<ReadyUploadAlbum> getReadyUpload(){
    // findAll loads every ReadyUploadAlbum row into memory, with no filter or limit.
    List<ReadyUploadAlbum> list = LitePal.findAll(ReadyUploadAlbum.class);
    LogUtil.d(TAG,"getReadyUpload success");
    return list;
  }
}
