package com.zalveria.smartwatch;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import solid.ren.skinlibrary.base.SkinBaseApplication;

/**
 * The application: sets up the database, the skin library, the log and the page analytics before
 * any screen runs.
 */
public class MyApplication extends SkinBaseApplication {
    /** Debug mode, switched on the hidden debug screen. */
    public static boolean IS_DEBUG = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Pages are counted by BaseActivity.onResume/onPause(Context, String).
        MobclickAgent.openActivityDurationTrack(false);
        startService(new android.content.Intent(this, com.zalveria.smartwatch.ble.BleService.class));
    }
}
