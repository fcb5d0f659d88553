/*
 * Maps JsonCache objects to rows of a three-column SQLite table through greenDAO's AbstractDao.
 * The static createTable and dropTable manage the schema, bindValues writes an entity into insert
 * and update statements, and the readEntity pair rebuild one from a cursor. The _id column doubles
 * as the entity key, which stays null until an insert fills it through updateKeyAfterInsert.
 * Column positions follow the Properties ordinals and must stay aligned across createTable,
 * bindValues and readEntity.
 */
package com.evrelin.cachelibrary.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JSON_CACHE" (greenDAO style).
 */
public class JsonCacheDao extends AbstractDao<JsonCache, Long> {

    public static final String TABLENAME = "JSON_CACHE";

    /**
     * Properties of entity JsonCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that readEntity reads, and the true flag marks
         * this property as the primary key.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
    }


    public JsonCacheDao(DaoConfig config) {
        super(config);
    }

    public JsonCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so a row inserted without a
        // key gets a fresh one; only TIMESTAMP is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JSON_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: key
                "\"JSON\" TEXT," + // 1: json
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 2: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JSON_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JsonCache entity) {
        // Statements are reused, so old bindings are cleared first; a field skipped below because
        // it is null then goes in as SQL NULL.
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getTimestamp());
    }

    /**
     * Same binding as above, for the platform statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JsonCache entity) {
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JsonCache readEntity(Cursor cursor, int offset) {
        JsonCache entity = new JsonCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JsonCache entity, int offset) {
        // offset is the index of this entity's first column, so with offset 3 the key, JSON and
        // timestamp come from columns 3, 4 and 5.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(JsonCache entity, long rowId) {
        // Because _id aliases rowid, the new row id is the key; storing it on the entity lets
        // later updates and deletes find the row.
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JsonCache entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JsonCache entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
