/*
 * Exercises the home tab of MainActivity under Robolectric. Each test seeds the database and
 * shared preferences for one account, builds the activity, then reads the home views or the
 * intents they start. Helpers build dated TimeBean rows, start the activity and flush the main
 * looper, and deliver the local broadcasts the home tab reacts to. The @Before method fixes the
 * clock format and the RxJava io scheduler and saves the user, and @After undoes the scheduler
 * hook. The order in each test matters: seed the data first, then call start(), then tap or send.
 */
package com.zalveria.smartwatch.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.activity.connected.detect.BPDetectActivity;
import com.zalveria.smartwatch.activity.connected.detect.HeartDetectActivity;
import com.zalveria.smartwatch.activity.history.ECGHistoryActivity;
import com.zalveria.smartwatch.activity.history.HeartHistoryActivity;
import com.zalveria.smartwatch.activity.history.SleepHistroyActivity;
import com.zalveria.smartwatch.activity.history.SportHistroyActivity;
import com.zalveria.smartwatch.ble.BleScanActivity;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.BindDataBean;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Every seeded record uses this account, the same one saved as the user in registeredUser.
     */
    private static final String ACCOUNT = "ann@example.com";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); the view and intent helpers below read it, so they only work after start().
     */
    private Activity activity;

    @Before
    public void registeredUser() {
        // the SpO2 and HRV queries run at once instead of on the io thread
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Forces the 24-hour clock so times read as "10:30" or "01:00-06:50", which the assertions
        // compare literally.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        UserBean user = new UserBean();
        user.setAccount(ACCOUNT);
        user.setOnlyOne(true);
        user.setTargetStep("10000");
        user.setTargetSleepTime("8");
        user.setStature("170");
        // The goals saved here feed the home cards; the goal test later lowers the step goal from
        // this 10000.
        user.save();
    }

    @After
    public void resetHooks() {
        // Clears the io-scheduler hook so immediate scheduling does not carry over into later
        // tests in the same JVM.
        RxJavaHooks.reset();
    }

    /** A saved time on the day daysAgo before today. */
    private static TimeBean time(int daysAgo, int hour, int minute) {
        // The offset day string is split on '-' and read as year, month, day; a negative offset
        // moves back, so daysAgo 1 is yesterday.
        String[] day = DateUtil.getoffetday(-daysAgo).split("-");
        TimeBean time = new TimeBean(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
        time.setHour(hour);
        time.setMinute(minute);
        // Each call saves a new TimeBean, so two records at the same minute get separate rows.
        time.save();
        return time;
    }

    private static void steps(int daysAgo, int steps) {
        // A day's steps are one SportBean stamped at 00:00 of that day.
        new SportBean(ACCOUNT, time(daysAgo, 0, 0), steps, 0, 0, "", true).save();
    }

    private void start() {
        // setup() runs create, start and resume; idling afterwards runs the work the fragments
        // posted while starting.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        // Fails with a ClassCastException if the id does not name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void send(Intent intent) {
        // LocalBroadcastManager hands the intent to its receivers through the main looper, so
        // idling is what makes them run before the next assertion.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private Intent started() {
        // Pops the oldest started intent not yet read and returns null when there is none, so each
        // tap's intent should be read exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheDaysStoredData() {
        // The feature flags are saved before start() so they are in place when the home tab first
        // reads them.
        SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", true);
        SpUtil.saveBoolean(context, "is_have_connect_bp_device", true);
        SpUtil.saveBoolean(context, "ecg_function_connect", true);
        SpUtil.saveBoolean(context, "fuction_spo2h_show", true);
        SpUtil.saveBoolean(context, "fuction_hrv_have_connect", true);
        steps(0, 6000);
        new SleepBean(ACCOUNT, 0, 3, 1, 200, 150, 350, "0120", time(0, 1, 0), time(0, 6, 50), "", true).save();
        // Two half-hour slots: 10:30 with 500 steps and rate 72, and 11:00 with 800 steps and rate
        // 0. The test expects the steps of the latest slot, 800, but the heart rate of the latest
        // slot with a nonzero rate, 72 at 10:30.
        for (int[] slot : new int[][]{{10, 30, 500, 72}, {11, 0, 800, 0}}) {
            HalfHourRate rate = new HalfHourRate();
            rate.setAccount(ACCOUNT);
            rate.setBind(true);
            rate.setTime(time(0, slot[0], slot[1]));
            rate.setStepValue(slot[2]);
            rate.setRate(slot[3]);
            rate.save();
        }
        // Readings at 09:00 (120/80) and 10:00 (130/85); the card is expected to show the later
        // one.
        for (int[] reading : new int[][]{{9, 120, 80}, {10, 130, 85}}) {
            BPBean bp = new BPBean();
            bp.setAccount(ACCOUNT);
            bp.setBind(true);
            bp.setTime(time(0, reading[0], 0));
            bp.setHighValue(reading[1]);
            bp.setLowValue(reading[2]);
            bp.save();
        }
        new EcgResultSql("", true, ACCOUNT, 0, 1, time(0, 8, 15), 0, 0, 30, null, 110, 16, 50, 400, 0,
                null, null, null, null, null, null, null, 0).save();
        // Two SpO2 samples, 97 at 02:00 and 95 at 02:10, whose mean of 96 is the expected card
        // value.
        for (int spo2h : new int[]{97, 95}) {
            SpohOriginalDailyBean spo = new SpohOriginalDailyBean();
            spo.setAccount(ACCOUNT);
            spo.setBind(true);
            spo.setVailt(true);
            spo.setBeyongDate(DateUtil.getToday());
            spo.setmTime(time(0, 2, spo2h == 97 ? 0 : 10));
            spo.setSpo2hValue(spo2h);
            spo.save();
        }
        HRVBean hrv = new HRVBean();
        hrv.setAccount(ACCOUNT);
        hrv.setBind(true);
        hrv.setmTime(time(0, 1, 0));
        hrv.setHrvValue(50);
        // The expected card value below, 40, is not the hrvValue of 50 set above.
        hrv.setRrValues(new int[]{800, 840, 800});
        hrv.save();

        start();

        assertEquals("6000", text(R.id.fragment_home_currnetStep));
        // 01:00 to 06:50 is 5 h 50 min, or 5.83 h, which the card is expected to show to one
        // decimal as 5.8.
        assertEquals("5.8", text(R.id.fragment_home_currnetSleep));
        assertEquals("01:00-06:50", text(R.id.fragment_home_sleeptime));
        assertEquals("800", text(R.id.fragment_home_lastsport));
        assertEquals("72bpm", text(R.id.fragment_home_lasterheart));
        assertTrue(text(R.id.fragment_home_lasterheart_time).endsWith("10:30"));
        assertEquals("130/85mmHg", text(R.id.fragment_home_lasterbp));
        assertTrue(text(R.id.fragment_home_lasterbp_time).endsWith("10:00"));
        assertEquals("110", text(R.id.ecg_heart_tv));
        // The ECG heart value 110 is expected with an up arrow, while the QT value 400 gets an
        // empty marker.
        assertEquals("↑", text(R.id.ecg_heart_updown));
        assertEquals("400", text(R.id.ecg_qt_tv));
        assertEquals("", text(R.id.ecg_qt_updown));
        // The ECG card shows the record's time of day, 08:15, with seconds.
        assertEquals("08:15:00", text(R.id.fragment_home_lasterecg_value));
        assertEquals("96", text(R.id.fragment_home_lasterspo2h));
        assertEquals("40", text(R.id.fragment_home_lasterhrvvalue));
    }

    @Test
    public void twoSleepBlocksOfANightAreDrawnWithTheGapBetweenThem() {
        SpUtil.saveBoolean(context, "precision_sleep_function", true);
        for (int[] hours : new int[][]{{1, 2}, {3, 6}}) {
            SleepInfoBean sleep = new SleepInfoBean();
            // Blocks 01:00 to 02:00 and 03:00 to 06:00 of today, each with the sleep line "01".
            sleep.setBindDataBean(new BindDataBean(ACCOUNT, true, ""), time(0, hours[0], 0), time(0, hours[1], 0));
            sleep.setSleepLine("01");
            sleep.save();
        }
        start();
        // One '4' a minute from the first block's wake, 02:00, to the second's start, 03:00.
        String gap = new String(new char[60]).replace('\0', '4');
        // sleepCurve is a private field of the precision view, read here by reflection; the two
        // block lines are expected joined end to end with the gap filler between them.
        assertEquals("01" + gap + "01", ReflectionHelpers.getField(activity.findViewById(R.id.fragment_home_precisionview), "sleepCurve"));
    }

    @Test
    public void aGoalSetOnTheSettingsTabShowsWhenHomeIsShownAgain() {
        steps(0, 5000);
        start();
        // Moving to the settings tab first makes the later return to home a fresh showing of the
        // tab.
        SettingsTestHelper.tap(activity, R.id.main_tab_setting);
        // as the settings tab saves a new step goal
        UserBean user = SqlHelperUtil.getUserbean(context);
        user.setTargetStep("5000");
        user.save();
        SettingsTestHelper.tap(activity, R.id.main_tab_home);
        // 5000 saved steps against the new 5000 goal gives a ratio of 1; the delta of 0 demands
        // that exact float.
        assertEquals(1f, (float) ReflectionHelpers.getField(activity.findViewById(R.id.fragment_home_maincircle), "innerProgress"), 0f);
    }

    @Test
    public void dayTabsShowThatDay() {
        steps(0, 6000);
        steps(1, 3000);
        start();
        assertEquals("6000", text(R.id.fragment_home_currnetStep));

        SettingsTestHelper.tap(activity, R.id.fragment_home_tv_yesterday);
        assertEquals("3000", text(R.id.fragment_home_currnetStep));
        // After the yesterday tab is picked, the test expects move1 shown and move0 hidden.
        assertTrue(activity.findViewById(R.id.fragment_home_move1).isShown());
        assertFalse(activity.findViewById(R.id.fragment_home_move0).isShown());

        SettingsTestHelper.tap(activity, R.id.fragment_home_tv_beforeyesterday);
        // No steps were saved two days back, so the count reads "0" rather than staying at
        // yesterday's 3000.
        assertEquals("0", text(R.id.fragment_home_currnetStep));
    }

    @Test
    public void cardsOpenTheirHistoryForTheShownDay() {
        SpUtil.saveBoolean(context, "ecg_function_connect", true);
        start();
        // Picking yesterday first checks that each card passes the shown day, not today, in the
        // "day" extra.
        SettingsTestHelper.tap(activity, R.id.fragment_home_tv_yesterday);
        String yesterday = DateUtil.getoffetday(-1);
        Object[][] cards = {
                {R.id.fragment_home_lay_sport, SportHistroyActivity.class, yesterday},
                {R.id.fragment_home_lay_heart, HeartHistoryActivity.class, yesterday},
                {R.id.fragment_home_lay_ecg, ECGHistoryActivity.class, yesterday},
                // the older sleep protocol files a night under the day before
                {R.id.fragment_home_lay_sleep, SleepHistroyActivity.class, DateUtil.getOffsetDate(yesterday, -1)},
        };
        for (Object[] card : cards) {
            // Each tap starts one activity and started() pops it, so the cards are checked one at
            // a time in table order.
            SettingsTestHelper.tap(activity, (Integer) card[0]);
            Intent intent = started();
            assertEquals(((Class<?>) card[1]).getName(), intent.getComponent().getClassName());
            assertEquals(card[2], intent.getStringExtra("day"));
        }
    }

    @Test
    public void disconnectedBannerOpensTheWatchSearch() {
        start();
        // No connection flag is saved before start, so the banner is expected to be visible.
        assertTrue(activity.findViewById(R.id.fragment_home_disconnectview).isShown());
        SettingsTestHelper.tap(activity, R.id.fragment_home_disconnectview);
        assertEquals(BleScanActivity.class.getName(), started().getComponent().getClassName());

        // The flag is saved before the broadcast, so it is already in place when the receiver
        // handles the intent.
        SpUtil.saveBoolean(context, "ble_is_connect_device_success", true);
        send(new Intent("bbc_connecting_device_success"));
        assertFalse(activity.findViewById(R.id.fragment_home_disconnectview).isShown());
    }

    @Test
    public void syncBannerShowsWhileTheWatchSendsItsData() {
        SpUtil.saveBoolean(context, "ble_is_connect_device_success", true);
        start();
        View banner = activity.findViewById(R.id.fragment_home_readstate);
        send(new Intent("read_device_data_start"));
        assertTrue(banner.isShown());
        assertEquals("Reading data from the watch…", text(R.id.fragment_home_readstate_tv));
        // The start broadcast also sets a static flag on MainActivity, and the finish broadcast
        // clears it.
        assertTrue(MainActivity.isReadTenMinuteData);

        send(new Intent("read_device_data_finish"));
        assertEquals("Data read finished", text(R.id.fragment_home_readstate_tv));
        assertFalse(MainActivity.isReadTenMinuteData);
        // After the finish broadcast the banner stays up with the finish text, and it is expected
        // to be gone once the main looper clock has moved on two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(banner.isShown());
    }

    @Test
    public void liveStepsFromTheWatchAreSavedAndShown() {
        // With this flag set, the live-step broadcast is expected to be both shown and saved.
        SpUtil.saveBoolean(context, "ble_is_binder", true);
        start();
        // today's steps, big-endian in bytes 1..4: 7000
        send(new Intent("read_current_sport_oprate").putExtra("ble_cmd", new byte[]{(byte) 0xA8, 0, 0, 0x1B, 0x58}));
        assertEquals("7000", text(R.id.fragment_home_currnetStep));
        // The count is also written to today's SportBean, which getSport reads back.
        assertEquals(7000, SqlHelperUtil.getInstance(context).getSport(DateUtil.getToday()).getStepCount());
    }

    @Test
    public void ecgBroadcastRefreshesTheEcgCard() {
        SpUtil.saveBoolean(context, "ecg_function_connect", true);
        start();
        // The ECG flag is set and no record exists at start, so the no-data view is visible.
        assertTrue(activity.findViewById(R.id.ecg_nodata).isShown());
        new EcgResultSql("", true, ACCOUNT, 0, 1, time(0, 8, 15), 0, 0, 30, null, 72, 16, 50, 400, 0,
                null, null, null, null, null, null, null, 0).save();
        // The record is saved after start, so only this broadcast can bring 72 to the card.
        send(new Intent("original_ecg_auto"));
        assertEquals("72", text(R.id.ecg_heart_tv));
    }

    @Test
    public void shortcutGridOpensTheWatchsDetections() {
        SpUtil.saveBoolean(context, "is_show_new_view", true);
        SpUtil.saveBoolean(context, "is_have_fuction_heart_detect", true);
        SpUtil.saveBoolean(context, "fuction_bp", true);
        start();
        GridView grid = activity.findViewById(R.id.fgm_homefunction_gridview);
        assertTrue(grid.isShown());
        // With the heart-detect and BP flags set, the grid holds two items: position 0 opens heart
        // detection and position 1 opens blood pressure.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(BPDetectActivity.class.getName(), started().getComponent().getClassName());
        grid.performItemClick(null, 0, 0);
        assertEquals(HeartDetectActivity.class.getName(), started().getComponent().getClassName());
    }
}
