/*
 * Creates and checks the SQLite schema for the two entities and supplies the DAO implementations.
 * Room calls createOpenHelper when the database is first opened. Its delegate creates the tables
 * in a new file, checks them against the expected columns on every open, and links the
 * invalidation tracker so that observers learn of writes to either table. The SQL here, the entity
 * classes and the DAO queries must stay in step, because onValidateSchema fails the open when a
 * stored table differs in any column.
 */
package com.evrelin.homebox.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.evrelin.homebox.database.dao.FacePictureDao;
import com.evrelin.homebox.database.dao.FacePictureDao_Impl;
import com.evrelin.homebox.database.dao.UploadResourceDao;
import com.evrelin.homebox.database.dao.UploadResourceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of MyRoomDatabaseHelper, in the form Room's processor generates (Room finds
 * it by the name MyRoomDatabaseHelper_Impl). The tables match the SQL of the DAO implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDatabaseHelper_Impl extends MyRoomDatabaseHelper {
  // Created lazily; volatile for the double-checked getter below.
  private volatile FacePictureDao _facePictureDao;

  private volatile UploadResourceDao _uploadResourceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FacePictureInfo` (`media_id` INTEGER NOT NULL, `size` INTEGER NOT NULL, `hasFace` INTEGER NOT NULL, `path` TEXT, PRIMARY KEY(`media_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadResource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaId` INTEGER NOT NULL, `homeId` TEXT, `state` INTEGER NOT NULL, `userId` TEXT, `mediaType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `homeName` TEXT)");
        // Room's bookkeeping table. Its single row, keyed 42, holds the identity hash, which must
        // equal the hash passed to RoomOpenHelper below, or the schema counts as changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57a988c7de40aae1242f9087439b9834')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FacePictureInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `UploadResource`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection before the callbacks run, so queries made from onOpen
        // callbacks can use it.
        mDatabase = _db;
        // Links the invalidation tracker to this connection so it can record changes to the
        // tracked tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text sync triggers before a migration changes the tables; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFacePictureInfo = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, affinity, not-null, primary-key position (1 for the key, 0
        // for the others) and default value, so media_id is the primary key.
        _columnsFacePictureInfo.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePictureInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePictureInfo.put("hasFace", new TableInfo.Column("hasFace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePictureInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacePictureInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacePictureInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacePictureInfo = new TableInfo("FacePictureInfo", _columnsFacePictureInfo, _foreignKeysFacePictureInfo, _indicesFacePictureInfo);
        // Reads the table as it exists on disk; any difference in columns, keys or indices returns
        // a failed result that holds both descriptions.
        final TableInfo _existingFacePictureInfo = TableInfo.read(_db, "FacePictureInfo");
        if (! _infoFacePictureInfo.equals(_existingFacePictureInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "FacePictureInfo(com.evrelin.homebox.database.model.FacePictureInfo).\n"
                  + " Expected:\n" + _infoFacePictureInfo + "\n"
                  + " Found:\n" + _existingFacePictureInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadResource = new HashMap<String, TableInfo.Column>(8);
        // id is the autoincrement key and mediaId is a plain column with no unique index, so one
        // picture can have several upload rows.
        _columnsUploadResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadResource.put("homeName", new TableInfo.Column("homeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadResource = new TableInfo("UploadResource", _columnsUploadResource, _foreignKeysUploadResource, _indicesUploadResource);
        final TableInfo _existingUploadResource = TableInfo.read(_db, "UploadResource");
        if (! _infoUploadResource.equals(_existingUploadResource)) {
          return new RoomOpenHelper.ValidationResult(false, "UploadResource(com.evrelin.homebox.database.model.UploadResource).\n"
                  + " Expected:\n" + _infoUploadResource + "\n"
                  + " Found:\n" + _existingUploadResource);
        }
        // Both tables match, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57a988c7de40aae1242f9087439b9834", "57a988c7de40aae1242f9087439b9834");
    // The file name comes from the builder, and the factory in the configuration decides how
    // SQLite is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracked tables must include every table observers may query; with no views or FTS
    // tables, both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FacePictureInfo","UploadResource");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the method deletes and vacuums.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are cleared or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FacePictureInfo`");
      _db.execSQL("DELETE FROM `UploadResource`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends so that freed pages are
      // reclaimed; VACUUM is skipped while an outer transaction is still open, since SQLite
      // refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FacePictureDao facePictureDao() {
    // Returns without locking once the DAO exists; the lock makes sure only one instance is ever
    // built.
    if (_facePictureDao != null) {
      return _facePictureDao;
    } else {
      synchronized(this) {
        if(_facePictureDao == null) {
          _facePictureDao = new FacePictureDao_Impl(this);
        }
        return _facePictureDao;
      }
    }
  }

  @Override
  public UploadResourceDao uploadResourceDao() {
    if (_uploadResourceDao != null) {
      return _uploadResourceDao;
    } else {
      synchronized(this) {
        if(_uploadResourceDao == null) {
          _uploadResourceDao = new UploadResourceDao_Impl(this);
        }
        return _uploadResourceDao;
      }
    }
  }
}
