/*
 * Static getters and savers for boolean, int and string settings, all kept in one private
 * SharedPreferences file named by SP_NAME; each call looks the file up again through the context
 * it is given.
 */
package com.zalveria.smartwatch.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置: the app's settings in one SharedPreferences file.
 */
public class SpUtil {
    public static final String SP_NAME = "smartwatch_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // caller does not wait for the disk.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}
