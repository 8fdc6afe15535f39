/*
 * Shared fixtures for the history screen tests. user() saves the account and marks WATCH as the
 * bound, last-connected watch. Every saved row carries ACCOUNT and WATCH so it matches that user
 * and watch. time() saves a TimeBean before a model row refers to it, and bp() builds on it.
 * start() opens a screen on a day through the full activity lifecycle. waitFor() alternates
 * sleeping with idling the main looper for work that finishes on other threads.
 */
package com.zalveria.smartwatch.activity.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * A registered user with a bound watch, as a new user has after the first sync, and the rows the
 * history screens read, saved through the models.
 */
final class HistoryData {
    /**
     * Every row the helpers and tests save uses these two values, the same ones user() stores.
     */
    static final String ACCOUNT = "ann@example.com";
    static final String WATCH = "AA:BB:CC:DD:EE:01";

    private HistoryData() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void user() {
        UserBean user = new UserBean();
        user.setAccount(ACCOUNT);
        user.setOnlyOne(true);
        user.setNickname("Ann");
        user.save();
        SpUtil.saveBoolean(context(), "ble_is_binder", true);
        SpUtil.saveString(context(), "ble_last_connect_address", WATCH);
    }

    /** today + offset days */
    static String day(int offset) {
        // The returned string is also what the screens show as the date, and the tests compare
        // against it.
        return DateUtil.getoffetday(offset);
    }

    static TimeBean time(String day, int hour, int minute) {
        // The day must have three numbers separated by "-", in year, month, day order. Any other
        // form fails in split or parseInt.
        String[] ymd = day.split("-");
        TimeBean time = new TimeBean(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        time.setHour(hour);
        time.setMinute(minute);
        // The time is saved first so the model row that refers to it is stored with it.
        time.save();
        return time;
    }

    static void bp(String day, int hour, int high, int low) {
        BPBean bp = new BPBean();
        bp.setAccount(ACCOUNT);
        bp.setBluetoothAddress(WATCH);
        bp.setBind(true);
        bp.setTime(time(day, hour, 0));
        bp.setHighValue(high);
        bp.setLowValue(low);
        bp.save();
    }

    static <T extends Activity> T start(Class<T> screen, String day) {
        Intent intent = new Intent(context(), screen).putExtra("day", day);
        // setup() takes the activity through create, start and resume, so its views are filled
        // when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (work done on other threads), or fails. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds. The condition is checked before each wait. Each round sleeps
        // 20 ms so other threads can progress, then runs the main-thread callbacks they posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
