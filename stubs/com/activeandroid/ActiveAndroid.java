package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for ActiveAndroid (no registry serves it): keeps the app's models in SQLite through
 * Android's own database classes. Each model's table is made the first time the model is used.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        TableInfo.reset();
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
