package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A model class's table name and columns, read from its annotations; makes the table once. */
public final class TableInfo {
    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();

    public final String name;
    final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<?> type) {
        name = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            if (column.unique()) {
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
            }
        }
        ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
    }

    /**
     * The table is made outside the lock: a thread inside a transaction may ask for another table
     * while a second thread waits on that transaction. CREATE TABLE IF NOT EXISTS may run twice.
     */
    public static TableInfo of(Class<?> type) {
        TableInfo info;
        synchronized (INFOS) {
            info = INFOS.get(type);
        }
        if (info == null) {
            info = new TableInfo(type);
            synchronized (INFOS) {
                INFOS.put(type, info);
            }
        }
        return info;
    }

    /** Forgets the tables made, for a new database. */
    static void reset() {
        synchronized (INFOS) {
            INFOS.clear();
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return "INTEGER";
    }

    SQLiteDatabase db() {
        return ActiveAndroid.getDatabase();
    }
}
