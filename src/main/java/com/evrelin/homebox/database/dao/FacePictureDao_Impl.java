/*
 * Backs the face-picture store with a Room database. The constructor builds an insertion adapter
 * and a shared delete statement, and later calls reuse them. Each write runs in its own
 * transaction, which commits only if the statement returns without throwing. The lookup maps the
 * first matching row to a FacePictureInfo, or returns null when no row matches.
 */
package com.evrelin.homebox.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrelin.homebox.database.model.FacePictureInfo;

public final class FacePictureDao_Impl implements FacePictureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FacePictureInfo> __insertionAdapterOfFacePictureInfo;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFacePicture;

  public FacePictureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes an insert that breaks a table constraint throw instead of replacing the
    // existing row.
    this.__insertionAdapterOfFacePictureInfo = new EntityInsertionAdapter<FacePictureInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `FacePictureInfo` (`media_id`,`size`,`hasFace`,`path`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacePictureInfo value) {
        stmt.bindLong(1, value.mediaId);
        stmt.bindLong(2, value.size);
        final int _tmp;
        // SQLite has no boolean type, so hasFace is stored as 1 or 0, and getFacePicture reads any
        // nonzero value back as true.
        _tmp = value.hasFace ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
      }
    };
    // Shared statement: acquire hands out one compiled DELETE and release gives it back, so the
    // release must sit in a finally block.
    this.__preparedStmtOfRemoveFacePicture = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM facepictureinfo where media_id = ?";
        return _query;
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row back.
   */
  @Override
  public void addFacePicture(FacePictureInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFacePictureInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFacePicture(int mediaId) {
    __db.assertNotSuspendingTransaction();
    // A media id that matches no row deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFacePicture.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mediaId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFacePicture.release(_stmt);
    }
  }

  @Override
  public FacePictureInfo getFacePicture(int mediaId) {
    final String _sql = "select * from facepictureinfo where media_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mediaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfHasFace = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFace");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final FacePictureInfo _result;
      // Only the first row is read; a media id with no stored row yields null, which callers must
      // check.
      if(_cursor.moveToFirst()) {
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final boolean _tmpHasFace;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasFace);
        _tmpHasFace = _tmp != 0;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        // The constructor takes path first, unlike the column order media_id, size, hasFace, path.
        _result = new FacePictureInfo(_tmpPath,_tmpMediaId,_tmpSize,_tmpHasFace);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
