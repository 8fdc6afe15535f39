package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's query: where() clauses are joined with AND and their arguments bound
 * as text (booleans as 1 and 0); rows come back in the order they were inserted unless orderBy().
 */
public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final List<String> mWhere = new ArrayList<>();
    private final List<String> mArgs = new ArrayList<>();
    private String mOrderBy = "Id ASC";

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere.add("(" + clause + ")");
        for (Object arg : args) {
            mArgs.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy + ", Id ASC";
        return this;
    }

    /** The matching rows (an empty list when none); for a Delete, removes them and returns null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String table = TableInfo.of(mType).name;
        String where = mWhere.isEmpty() ? null : String.join(" AND ", mWhere);
        String[] args = mArgs.toArray(new String[0]);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mDelete) {
            db.delete(table, where, args);
            return null;
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, where, args, null, null, mOrderBy)) {
            while (cursor.moveToNext()) {
                rows.add((T) Model.load(mType, cursor));
            }
        }
        return rows;
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
