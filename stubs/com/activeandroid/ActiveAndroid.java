package com.activeandroid;

import android.content.Context;

/**
 * Stand-in for ActiveAndroid (no registry serves it): keeps the app's models in SQLite through
 * Android's own database classes.
 */
public final class ActiveAndroid {
    private static Context sContext;

    private ActiveAndroid() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
