/*
 * Backs the upload-record store with a Room database, keyed by userId, homeId and mediaId. Four
 * write statements are built once in the constructor. Every write binds its arguments, runs in its
 * own transaction and commits only if execution does not throw. Reads map each row to an
 * UploadResource by looking up column indexes by name, and select rows by the integer state
 * column. The LiveData read re-runs its query whenever the uploadresource table changes, so
 * observers see later inserts, updates and deletes without polling.
 */
package com.evrelin.homebox.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrelin.homebox.database.model.UploadResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadResourceDao_Impl implements UploadResourceDao {
  private final RoomDatabase __db;

  // Writes a whole UploadResource. Unlike the three shared statements, it is used through
  // insertAndReturnId, which yields the row id.
  private final EntityInsertionAdapter<UploadResource> __insertionAdapterOfUploadResource;

  // Rewrites only progress and state. Its placeholders run progress, state, mediaId, homeId,
  // userId, an order that differs from delete and findBy.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Removes the record for one userId, mediaId and homeId. Its placeholders follow that order, not
  // the order of the method's parameters.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Has no placeholders and touches every user's rows at once, not just one user's.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadingStateToFail;

  public UploadResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadResource = new EntityInsertionAdapter<UploadResource>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new UploadResource with the default id 0 is not
        // written with the literal key 0. OR REPLACE means a row that clashes with a unique
        // constraint is deleted and the new one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `UploadResource` (`id`,`mediaId`,`homeId`,`state`,`userId`,`mediaType`,`progress`,`homeName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadResource value) {
        // Binding order must match the column list above: id, mediaId, homeId, state, userId,
        // mediaType, progress, homeName. Null strings go through bindNull, so they read back as
        // null from getString.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMediaId());
        if (value.getHomeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHomeId());
        }
        stmt.bindLong(4, value.getState());
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        stmt.bindLong(6, value.getMediaType());
        stmt.bindLong(7, value.getProgress());
        if (value.getHomeName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHomeName());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument numbers in update() follow this text: 1 progress, 2 state, 3 mediaId, 4 homeId,
        // 5 userId. Reordering the SQL without changing those numbers would write values into the
        // wrong columns.
        final String _query = "update uploadresource set progress=?,state=? where mediaId = ? and homeId=? and userId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from uploadresource where userId=? and mediaId = ? and homeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadingStateToFail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Any row with state 1 or 0 becomes state 2, the value getUploadFailResources selects. For
        // example, rows with states 0, 1, 3 end as 2, 2, 3.
        final String _query = "update uploadresource set state = 2 where state = 1 or state = 0";
        return _query;
      }
    };
  }

  // Returns the row id that insertAndReturnId reports for the written row. insertOrUpdate passes
  // this value straight back to its caller.
  @Override
  public long insert(UploadResource resource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUploadResource.insertAndReturnId(resource);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(String userId, String homeId, long mediaId, int progress, int state) {
    // Arguments are bound before the transaction opens. A null homeId or userId binds NULL, which
    // = never matches, so such a call updates no row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, mediaId);
    _argIndex = 4;
    if (homeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeId);
    }
    _argIndex = 5;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The transaction wraps a single statement, so a throw rolls back any partial change. The
    // finally ends the transaction before releasing the shared statement, even on failure.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(String userId, String homeId, long mediaId) {
    // Matches on all three keys, so a record is removed only when userId, mediaId and homeId all
    // equal the given values. A null key deletes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, mediaId);
    _argIndex = 3;
    if (homeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, homeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateUploadingStateToFail() {
    // Callable at any time; when no row has state 0 or 1, the statement changes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadingStateToFail.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadingStateToFail.release(_stmt);
    }
  }

  // Rows whose state is not 3 for one user, newest id first. The query runs off the caller's
  // thread each time the LiveData is active and the table is invalidated, not at call time.
  @Override
  public LiveData<List<UploadResource>> getNotUploadSuccessUploadResources(String userId) {
    final String _sql = "select * from uploadresource where state != 3 and userId =? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table-name array registers uploadresource with the invalidation tracker. The false flag
    // means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"uploadresource"}, false, new Callable<List<UploadResource>>() {
      @Override
      public List<UploadResource> call() throws Exception {
        // Each run opens and closes its own cursor over the same bound statement, so the statement
        // must stay alive for as long as the LiveData can re-query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfHomeName = CursorUtil.getColumnIndexOrThrow(_cursor, "homeName");
          // Presized from the cursor count. An empty result gives an empty list, never null.
          final List<UploadResource> _result = new ArrayList<UploadResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadResource _item;
            _item = new UploadResource();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpMediaId;
            _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
            _item.setMediaId(_tmpMediaId);
            final String _tmpHomeId;
            _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
            _item.setHomeId(_tmpHomeId);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            _item.setMediaType(_tmpMediaType);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            _item.setProgress(_tmpProgress);
            final String _tmpHomeName;
            _tmpHomeName = _cursor.getString(_cursorIndexOfHomeName);
            _item.setHomeName(_tmpHomeName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is finalized, since the LiveData may
      // rerun the query at any point before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter and order as the LiveData variant, but run once on the calling thread. It returns
  // a snapshot that does not follow later changes.
  @Override
  public List<UploadResource> getNotUploadSuccessUploadResourceList(String userId) {
    final String _sql = "select * from uploadresource where state != 3 and userId =? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The pooled statement and cursor are released in the finally, so a column-lookup failure
    // still returns them.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfHomeName = CursorUtil.getColumnIndexOrThrow(_cursor, "homeName");
      final List<UploadResource> _result = new ArrayList<UploadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadResource _item;
        _item = new UploadResource();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        _item.setMediaId(_tmpMediaId);
        final String _tmpHomeId;
        _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        _item.setHomeId(_tmpHomeId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpHomeName;
        _tmpHomeName = _cursor.getString(_cursorIndexOfHomeName);
        _item.setHomeName(_tmpHomeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadResource> getUploadFailResources(String userId) {
    // Selects only state 2 for one user, newest id first; this includes rows that
    // updateUploadingStateToFail has just moved from 0 or 1.
    final String _sql = "select * from uploadresource where state = 2 and userId =? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfHomeName = CursorUtil.getColumnIndexOrThrow(_cursor, "homeName");
      final List<UploadResource> _result = new ArrayList<UploadResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadResource _item;
        _item = new UploadResource();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        _item.setMediaId(_tmpMediaId);
        final String _tmpHomeId;
        _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        _item.setHomeId(_tmpHomeId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpHomeName;
        _tmpHomeName = _cursor.getString(_cursorIndexOfHomeName);
        _item.setHomeName(_tmpHomeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UploadResource findBy(String userId, String homeId, long mediaId) {
    // Three argument slots, bound in SQL order userId, mediaId, homeId rather than parameter
    // order. Null userId or homeId binds NULL, which = never matches, so findBy then returns null.
    final String _sql = "select * from uploadresource where userId = ? and mediaId = ? and homeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mediaId);
    _argIndex = 3;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "homeId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfHomeName = CursorUtil.getColumnIndexOrThrow(_cursor, "homeName");
      final UploadResource _result;
      // When several rows share the same three keys, only the first returned is mapped. When none
      // matches, the result is null, which is what sends insertOrUpdate to insert.
      if(_cursor.moveToFirst()) {
        _result = new UploadResource();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpMediaId;
        _tmpMediaId = _cursor.getLong(_cursorIndexOfMediaId);
        _result.setMediaId(_tmpMediaId);
        final String _tmpHomeId;
        _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        _result.setHomeId(_tmpHomeId);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _result.setMediaType(_tmpMediaType);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final String _tmpHomeName;
        _tmpHomeName = _cursor.getString(_cursorIndexOfHomeName);
        _result.setHomeName(_tmpHomeName);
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
