package com.iflytek.sdk.dbcache.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Helpers of the cache SDK: the mapping between a CacheSupport class and its table (one column
 * per stored field, the table named after the class) and the split of a condition array into
 * WHERE clause and values. Used by DataCache, the handler's tasks and DbStructScanTask.
 */
public class BaseUtils {

    public static final String ID_COLUMN = "id";

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String getTableName(Class<?> rowClass) {
        return rowClass.getSimpleName();
    }

    /**
     * The stored fields of a row class, CacheSupport's id first, then each class's own fields
     * from the base down. Static, transient and synthetic fields, and fields of a type SQLite
     * cannot hold, are not stored.
     */
    public static List<Field> getColumnFields(Class<?> rowClass) {
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = rowClass; c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || getColumnType(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The SQLite type of a field's column, or null when the field is not stored.
     */
    public static String getColumnType(Field field) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /**
     * Every stored field of the row except id.
     */
    public static ContentValues toContentValues(CacheSupport data) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : getColumnFields(data.getClass())) {
            String column = field.getName();
            if (ID_COLUMN.equals(column)) {
                continue;
            }
            Object value = field.get(data);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Byte) {
                values.put(column, (Byte) value);
            } else if (value instanceof Short) {
                values.put(column, (Short) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else {
                values.put(column, (byte[]) value);
            }
        }
        return values;
    }

    /**
     * A new row object (through its no-argument constructor) filled from the cursor's current
     * row. Columns the cursor lacks and NULL columns leave the field as constructed.
     */
    public static <T> T fromCursor(Class<T> rowClass, Cursor cursor) throws ReflectiveOperationException {
        Constructor<T> constructor = rowClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T row = constructor.newInstance();
        for (Field field : getColumnFields(rowClass)) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == boolean.class || type == Boolean.class) {
                field.set(row, cursor.getLong(index) != 0);
            } else if (type == byte.class || type == Byte.class) {
                field.set(row, (byte) cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(row, cursor.getShort(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(row, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(row, cursor.getLong(index));
            } else if (type == float.class || type == Float.class) {
                field.set(row, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(row, cursor.getDouble(index));
            } else if (type == String.class) {
                field.set(row, cursor.getString(index));
            } else {
                field.set(row, cursor.getBlob(index));
            }
        }
        return row;
    }

    /**
     * The WHERE clause of a condition array, or null (every row) when there is none.
     */
    public static String getWhereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].length() == 0) {
            return null;
        }
        return conditions[0];
    }

    /**
     * The values bound to the clause's '?' marks, or null when there are none.
     */
    public static String[] getWhereArgs(String[] conditions) {
        if (getWhereClause(conditions) == null || conditions.length == 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
