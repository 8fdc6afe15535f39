/*
 * Saves a model's annotated fields as one row by reflection and loads each row into a new
 * instance, unlike ActiveAndroid, which keeps loaded models in an entity cache and hands back the
 * cached one.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Stand-in for ActiveAndroid's model: the annotated fields of a subclass are one row of its table.
 * A field whose type is another model is stored as that model's Id (save it first).
 */
public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when it was saved or loaded before. */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : info.fields) {
                put(values, field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = info.db().insert(info.name, null, values);
        } else {
            info.db().update(info.name, values, "Id=?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        TableInfo info = TableInfo.of(getClass());
        info.db().delete(info.name, "Id=?", new String[]{String.valueOf(mId)});
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Model) {
            values.put(column, ((Model) value).getId());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Other types are saved as their toString() text, unlike ActiveAndroid, which converts
            // types such as Date through its type serializers.
            values.put(column, value.toString());
        }
    }

    /** Reads the cursor's current row into a new instance of the type. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : TableInfo.of(type).fields) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                if (!cursor.isNull(index)) {
                    field.set(model, value(field.getType(), cursor, index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object value(Class<?> type, Cursor cursor, int index) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return new com.activeandroid.query.Select().from(type.asSubclass(Model.class))
                .where("Id=?", cursor.getLong(index)).executeSingle();
    }
}
