// Stand-in for LitePal (org.litepal.LitePal): a small ORM over the platform's SQLite. The database
// name, version and model classes come from assets/litepal.xml as in LitePal
// (<litepal><dbname value=".."/><version value=".."/><list><mapping class=".."/></list></litepal>);
// without it the database is "litepal.db". Each model class has a table named after the class with
// an "id" key and a column per field (lower-case field name); tables are created when the database
// opens (listed classes) or when a class is first used.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LitePal {
    private static final String TAG = "LitePal";

    private static final Field BASE_OBJ_ID;

    static {
        try {
            BASE_OBJ_ID = LitePalSupport.class.getDeclaredField("baseObjId");
            BASE_OBJ_ID.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        helper = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = openHelper();
        }
        return helper.getWritableDatabase();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows matching conditions (a where clause and its arguments), or all rows. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = database(modelClass);
        return db.delete(modelClass.getSimpleName(), whereClause(conditions), whereArgs(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = database(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(modelClass.getSimpleName(), null, whereClause(conditions), whereArgs(conditions),
                null, null, null)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                if (model instanceof LitePalSupport) {
                    BASE_OBJ_ID.setLong(model, id);
                }
                for (Field field : allFields(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
        return result;
    }

    /** The work of LitePalSupport.save: insert the object, or update its row when it has one. */
    public static synchronized boolean save(LitePalSupport model) {
        SQLiteDatabase db = database(model.getClass());
        ContentValues values = new ContentValues();
        String table = model.getClass().getSimpleName();
        try {
            for (Field field : allFields(model.getClass())) {
                if (!isIdField(field)) {
                    put(values, field.getName().toLowerCase(Locale.ROOT), field.get(model));
                }
            }
            long rowId = BASE_OBJ_ID.getLong(model);
            if (rowId > 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(rowId)}) > 0;
            }
            long id = db.insert(table, null, values);
            if (id <= 0) {
                return false;
            }
            BASE_OBJ_ID.setLong(model, id);
            for (Field field : allFields(model.getClass())) {
                if (isIdField(field)) {
                    field.set(model, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /**
     * This stub creates a table for any model class the first time it is used; LitePal builds
     * tables only for the classes mapped in litepal.xml.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        createTable(db, modelClass);
        return db;
    }

    private static SQLiteOpenHelper openHelper() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        String dbName = "litepal";
        int version = 1;
        final List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName()) && value != null) {
                    dbName = value;
                } else if ("version".equals(parser.getName()) && value != null) {
                    version = Integer.parseInt(value.trim());
                } else if ("mapping".equals(parser.getName())) {
                    String cls = parser.getAttributeValue(null, "class");
                    if (cls != null) {
                        mappings.add(cls);
                    }
                }
            }
        } catch (Exception e) {
            // A missing or unreadable litepal.xml only logs a warning here, and the database
            // becomes litepal.db at version 1; LitePal instead throws when it cannot find or parse
            // its configuration file.
            Log.w(TAG, "no usable assets/litepal.xml, using defaults: " + e);
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createMappedTables(db, mappings);
            }

            // On a version bump this stub only adds missing tables, and CREATE TABLE IF NOT EXISTS
            // leaves existing tables untouched; LitePal also alters existing tables to add or drop
            // columns for changed fields.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createMappedTables(db, mappings);
            }
        };
    }

    private static void createMappedTables(SQLiteDatabase db, List<String> mappings) {
        for (String name : mappings) {
            try {
                createTable(db, Class.forName(name));
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "mapping class not found: " + name);
            }
        }
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : allFields(modelClass)) {
            if (!isIdField(field)) {
                sql.append(", ").append(field.getName().toLowerCase(Locale.ROOT)).append(' ').append(columnType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    /** Stored fields: non-static, non-transient fields of a storable type, up to LitePalSupport. */
    private static List<Field> allFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        // LitePal's @Column annotation (ignore, unique, nullable, default value) is not read here,
        // so such fields are stored as plain columns.
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                        && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isIdField(Field field) {
        return field.getName().equalsIgnoreCase("id")
                && (field.getType() == long.class || field.getType() == Long.class
                || field.getType() == int.class || field.getType() == Integer.class);
    }

    private static String columnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Any other type, such as a list or another model, gets no column and is skipped; LitePal
        // stores collections of basic types and associations between models in their own tables.
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String || value instanceof Character) {
            values.put(column, value.toString());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else {
            return cursor.getBlob(index);
        }
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
