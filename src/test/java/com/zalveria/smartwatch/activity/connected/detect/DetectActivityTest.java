/*
 * Tests the measurement screens derived from DetectBaseActivity. The helper measure connects,
 * starts, lets the simulated watch send values for a set number of seconds, stops if still
 * measuring, and returns the shown value. Each test then compares that value with the last row of
 * the query its history screen uses. Setup signs in a user with a bound watch and starts recording
 * commands, so sent holds only commands from the test body. The breathing test also checks how
 * Spo2hOriginUtil leaves out the zero fields of measurement rows in daily lows and ten-minute
 * averages.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.Spo2hOriginUtil;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each measurement as a user runs it against the watch stand-in: Start, the watch's values show,
 * Stop (or the watch at 100 %), and the result is in the rows its history screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private List<byte[]> sent;

    @Before
    public void user() {
        // Each test starts with the same bound user and a fresh recording.
        sent = loggedIn(context);
    }

    /** A logged-in user whose watch is bound; returns the commands sent to the watch from now on. */
    static List<byte[]> loggedIn(Context context) {
        UserBean user = new UserBean();
        user.setAccount("ann@example.com");
        user.setOnlyOne(true);
        user.save();
        SpUtil.saveString(context, "info_account_name", "ann@example.com");
        // Marks the watch as bound; the account preference matches the saved user.
        SpUtil.saveBoolean(context, "ble_is_binder", true);
        return SettingsTestHelper.recordCommands(context);
    }

    private static String text(DetectBaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertCommand(int kind, int onOff) {
        // Checks the newest command: byte 0 is DETECT, byte 1 the kind, byte 2 is 1 to start and 0
        // to stop.
        byte[] cmd = sent.get(sent.size() - 1);
        assertEquals(WatchCmd.DETECT, cmd[0]);
        assertEquals(kind, cmd[1]);
        assertEquals(onOff, cmd[2]);
    }

    /**
     * Connects, starts, waits seconds for the watch's values, then (if still measuring) stops;
     * returns the value shown when the result was saved.
     */
    private int measure(Class<? extends DetectBaseActivity> screen, int kind, int seconds) {
        // Connected before the screen is built; without this the screen shows the disconnect
        // message, as the last test shows.
        SettingsTestHelper.connectWatch(context);
        DetectBaseActivity activity = Robolectric.setupActivity(screen);
        tap(activity, R.id.detect_but);
        assertCommand(kind, 1);
        assertEquals("Stop", text(activity, R.id.detect_but));
        // Gives the simulated watch time to send values; the value shown is captured before any
        // stop.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        String shown = text(activity, R.id.detect_value);
        // If the watch has not ended the measurement, the state shows a percentage and the tap
        // stops it; if the watch already ended it, as the blood pressure test expects, no stop is
        // sent.
        if (activity.isDetecting) {
            assertTrue(text(activity, R.id.detect_state).endsWith("%)"));
            tap(activity, R.id.detect_but);
            assertCommand(kind, 0);
        }
        assertEquals("Start", text(activity, R.id.detect_but));
        assertEquals(context.getString(R.string.detect_saved), text(activity, R.id.detect_state));
        // Only the part before "/" is parsed: "120/80" gives 120, a single number gives itself.
        return Integer.parseInt(shown.split("/")[0]);
    }

    private SqlHelperUtil util() {
        return SqlHelperUtil.getInstance(context);
    }

    private static <T> T last(List<T> rows) {
        // Rows come oldest first, so the last is the newest; the list must not be empty.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void heartRateIsSavedForTheDaysHeartChart() {
        // Compared with today's half-hour heart rows used by the heart chart.
        int rate = measure(HeartDetectActivity.class, DetectHandler.KIND_HEART, 3);
        assertEquals(rate, last(util().getHalfRate(DateUtil.getToday())).getRate());
    }

    @Test
    public void bloodPressureEndsWithTheWatchAndIsSavedAsBPBean() {
        int high = measure(BPDetectActivity.class, DetectHandler.KIND_BP, 10);
        // The shown value is the high reading; the low one is saved as well.
        BPBean bp = last(util().getBP(DateUtil.getToday()));
        assertEquals(high, bp.getHighValue());
        assertTrue(bp.getLowValue() > 0);
    }

    @Test
    public void spo2hIsSavedForTheDaysReport() {
        int spo2h = measure(SPDetectActivity.class, DetectHandler.KIND_SPO2H, 3);
        // The result is unused; only getInstance runs before the static query.
        util();
        assertEquals(spo2h, last(SqlHelperUtil.getOriginSpo2hShow(DateUtil.getToday())).getSpo2hValue());
    }

    @Test
    public void breathingRateIsSavedForTheDaysReport() {
        // SpO2 is measured first, so the day holds both kinds of measurement row next to the
        // watch's rows.
        measure(SPDetectActivity.class, DetectHandler.KIND_SPO2H, 3);
        int breath = measure(BreathDetectActivity.class, DetectHandler.KIND_BREATH, 3);
        util();
        List<SpohOriginalDailyBean> day = SqlHelperUtil.getOriginSpo2hShow(DateUtil.getToday());
        assertEquals(breath, last(day).getBreathValue());
        // The 0s of what each row did not measure are no values: the day's lowest are measured ones.
        Spo2hOriginUtil report = new Spo2hOriginUtil(day);
        assertTrue(report.getOnedayDataArr(5)[1] > 0 && report.getOnedayDataArr(3)[1] > 0);
        // Every value of the watch's rows counts, its 0s too: the day's lowest low-SpO2 time.
        int lowest = Integer.MAX_VALUE;
        for (SpohOriginalDailyBean row : day) {
            lowest = row.getHeartValue() == 0 ? lowest : Math.min(lowest, row.getLowSpo2hValue());
        }
        assertEquals(lowest, report.getOnedayDataArr(4)[1]);

        // Yesterday's 00:00 slot: the watch's row and two measurements (SpO2 95, breathing 19).
        String yesterday = DateUtil.getoffetday(-1);
        // The first row of yesterday is the watch's; its date is copied into a new time at minute
        // 5 and saved so the new rows can refer to it.
        SpohOriginalDailyBean watch = SqlHelperUtil.getOriginSpo2hShow(yesterday).get(0);
        TimeBean at = watch.getmTime();
        TimeBean time = new TimeBean(at.getYear(), at.getMonth(), at.getDay());
        time.setMinute(5);
        time.save();
        // The new rows take today's account and watch address, so they count for the same user and
        // watch.
        String account = last(day).getAccount();
        String mac = last(day).getBluetoothAddress();
        // saveResult is called on screens that were never started; only the values, time, account
        // and address are passed.
        new SPDetectActivity().saveResult(new int[]{95}, time, account, mac, true);
        new BreathDetectActivity().saveResult(new int[]{19}, time, account, mac, true);
        report = new Spo2hOriginUtil(SqlHelperUtil.getOriginSpo2hShow(yesterday));
        // The slot averages the watch value with the measured one: with a watch value of 97, (97 +
        // 95) / 2 = 96.
        assertEquals((watch.getSpo2hValue() + 95) / 2f, report.getTenMinuteData(5).get(0).get("value"), 0.05);
        assertEquals((watch.getBreathValue() + 19) / 2f, report.getTenMinuteData(3).get(0).get("value"), 0.05);
        // Heart was not measured, so the slot's heart average is the watch's value exactly; the
        // measurement rows' 0s are left out.
        assertEquals(watch.getHeartValue(), report.getTenMinuteData(0).get(0).get("value"), 0);
    }

    @Test
    public void fatigueIsSavedAsFtgBean() {
        int level = measure(FtgDetectActivity.class, DetectHandler.KIND_FTG, 3);
        // Compared with the last fatigue row.
        assertEquals(level, last(util().getFtgDate()).getFtgValue());
    }

    @Test
    public void notConnectedShowsTheMessageAndSendsNothing() {
        // Not connected: the state shows the disconnect message, and a tap toasts it and records
        // no command.
        DetectBaseActivity activity = Robolectric.setupActivity(HeartDetectActivity.class);
        String message = context.getString(R.string.command_ble_disconnect_toast);
        assertEquals(message, text(activity, R.id.detect_state));
        tap(activity, R.id.detect_but);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent.size());
    }
}
