/*
 * For every DAO class given, migrate moves the existing table aside and has the DAO create its
 * current schema through reflection. It then copies the old rows back with an INSERT … SELECT
 * built from the column lists. tableExists, getColumns and getNotNullFillers read SQLite metadata
 * to decide which columns can be copied and which new NOT NULL columns need a literal value. Each
 * DAO is handled in full before the next one starts.
 */
package com.evrelin.cachelibrary.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Schema migration that keeps the data: each DAO's table is renamed to a temporary table, created
 * again by the DAO, refilled from the columns both versions have, and the temporary table dropped.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // greenDAO's DaoConfig reads the table name and column list from the DAO class, so
            // these columns describe the new schema.
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String tempTable = table + TEMP_SUFFIX;
            boolean existed = tableExists(db, table);
            if (existed) {
                // A table already holding the temp name would make the rename fail, so it is
                // dropped first.
                db.execSQL("DROP TABLE IF EXISTS \"" + tempTable + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + tempTable + "\"");
            }
            createTable(db, daoClass);
            if (existed) {
                List<String> oldColumns = getColumns(db, tempTable);
                List<String> common = new ArrayList<>();
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        common.add("\"" + column + "\"");
                    }
                }
                // With no shared column nothing is copied, and the old rows are lost when the temp
                // table is dropped.
                if (!common.isEmpty()) {
                    List<String> values = new ArrayList<>(common);
                    // Example: if the old table had only _id and JSON and the new one adds
                    // TIMESTAMP INTEGER NOT NULL, the statement becomes INSERT INTO "JSON_CACHE"
                    // ("_id","JSON","TIMESTAMP") SELECT "_id","JSON",0 FROM "JSON_CACHE_TEMP".
                    Map<String, String> fillers = getNotNullFillers(db, table);
                    for (String column : config.allColumns) {
                        if (!oldColumns.contains(column) && fillers.containsKey(column)) {
                            common.add("\"" + column + "\"");
                            values.add(fillers.get(column));
                        }
                    }
                    String columns = TextUtils.join(",", common);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + TextUtils.join(",", values)
                            + " FROM \"" + tempTable + "\"");
                }
                db.execSQL("DROP TABLE \"" + tempTable + "\"");
            }
        }
    }

    /**
     * Calls the DAO's static createTable(Database, boolean).
     */
    private void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // getDeclaredMethod finds only a method declared on this exact class. null is the
            // receiver because createTable is static, and true adds IF NOT EXISTS.
            Method method = daoClass.getDeclaredMethod("createTable", Database.class, boolean.class);
            method.invoke(null, db, true);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create table of " + daoClass.getName(), e);
        }
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT(*) always yields one row, and any count above zero means a table of that name
            // exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns a fill value for each NOT NULL, non-key column without a default in the table.
     */
    private Map<String, String> getNotNullFillers(Database db, String table) {
        Map<String, String> fillers = new HashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndex("notnull")) != 0
                        && cursor.getInt(cursor.getColumnIndex("pk")) == 0
                        && cursor.isNull(cursor.getColumnIndex("dflt_value"))) {
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    // Columns whose declared type contains TEXT get an empty string literal and
                    // all others get 0; a VARCHAR column, for example, gets 0.
                    fillers.put(cursor.getString(cursor.getColumnIndex("name")),
                            type != null && type.toUpperCase(Locale.ROOT).contains("TEXT") ? "''" : "0");
                }
            }
        } finally {
            cursor.close();
        }
        return fillers;
    }

    private List<String> getColumns(Database db, String table) {
        // LIMIT 0 returns no rows but still exposes the column names; the list is copied so
        // callers get a mutable one.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
