package com.iflytek.sdk.dbcache.db.dbstruct.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.CacheConfiguration;
import com.iflytek.sdk.dbcache.core.CacheSupport;
import com.iflytek.sdk.dbcache.db.SqliteDbCache;
import com.iflytek.sdk.dbcache.handler.CacheTask;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Brings the database's tables in line with the row classes of the configured DataCaches: a
 * missing table is created, a field without a column gets one. CacheHandler runs it first on the
 * cache thread, before any DataCache task.
 */
public class DbStructScanTask extends CacheTask<Boolean> {

    /**
     * Supplies the DataCaches whose row classes are scanned; it is read only in call.
     */
    private final CacheConfiguration mConfiguration;

    /**
     * The context is not needed: the disk cache opens the file.
     */
    public DbStructScanTask(Context context, SqliteDbCache sqliteDbCache, CacheConfiguration configuration) {
        super(sqliteDbCache);
        this.mConfiguration = configuration;
    }

    @Override
    public Boolean call() {
        // One writable handle, opened once here, serves every table scanned in the loop.
        SQLiteDatabase database = mDiskCache.getWritableDatabase();
        for (DataCache<? extends CacheSupport> dataCache : mConfiguration.getDataCaches().values()) {
            // A cache class whose row type is not a concrete class yields null and is skipped, so
            // its table is left untouched.
            Class<?> rowClass = getRowClass(dataCache.getClass());
            if (rowClass != null) {
                scanTable(database, rowClass);
            }
        }
        // The result is always TRUE; an SQL error propagates as an exception rather than as a
        // false result.
        return Boolean.TRUE;
    }

    /**
     * The T of the DataCache&lt;T&gt; the cache class extends, or null when it is not fixed there.
     */
    private static Class<?> getRowClass(Class<?> cacheClass) {
        // Walks up until it meets DataCache itself, so for A extends B extends DataCache<Row>, Row
        // is still found at the level that fixes it.
        for (Class<?> c = cacheClass; c != null && c != DataCache.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == DataCache.class) {
                Type rowType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable or a parameterized argument such as List<X> is not a Class, so
                // null is returned instead of walking further.
                return rowType instanceof Class ? (Class<?>) rowType : null;
            }
        }
        return null;
    }

    private static void scanTable(SQLiteDatabase database, Class<?> rowClass) {
        String table = BaseUtils.getTableName(rowClass);
        Set<String> columns = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        // No columns means the table is missing, so it is created with id as the autoincrement
        // primary key plus one column per stored field.
        if (columns.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(table).append("\" (\"")
                    .append(BaseUtils.ID_COLUMN).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : BaseUtils.getColumnFields(rowClass)) {
                // The id field from getColumnFields is skipped because the id column was already
                // written as the primary key.
                if (!BaseUtils.ID_COLUMN.equals(field.getName())) {
                    sql.append(", \"").append(field.getName()).append("\" ").append(BaseUtils.getColumnType(field));
                }
            }
            database.execSQL(sql.append(')').toString());
            return;
        }
        // For an existing table only fields whose name is not yet a column are added; e.g. columns
        // {id, name} and fields id, name, age give one ALTER TABLE, for age.
        for (Field field : BaseUtils.getColumnFields(rowClass)) {
            if (!columns.contains(field.getName())) {
                database.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + field.getName() + "\" "
                        + BaseUtils.getColumnType(field));
            }
        }
    }
}
