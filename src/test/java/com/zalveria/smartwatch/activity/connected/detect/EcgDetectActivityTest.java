/*
 * Runs the ECG screen one user step at a time: each test taps the start button, lets the main
 * looper run through watch time, then checks the toasts, views, filtered samples, saved records
 * and commands the screen produced. The sent list, filled by the login helper before each test, is
 * read as the commands sent to the watch, newest last. Live drawing runs on a timer thread, so
 * drawTicks pairs a real sleep with draining the main looper. finishedTest runs a whole 30-second
 * test, so the save, replay and report tests start from the end screen.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.activity.history.EcgDetailActivity;
import com.zalveria.smartwatch.activity.history.EcgRepoActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.vp.cso.hrvreport.JNIChange;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ECG test as a user runs it against the watch stand-in, which streams 250 samples a second
 * and ends the test after 30 seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgDetectActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Commands the screen sent to the watch, in order. Tests read the newest from the end, or
     * compare its size before and after a step.
     */
    private List<byte[]> sent;

    @Before
    public void loggedInUser() {
        // Logs a user in and hands back the list that watch commands land in. The not-connected
        // test expects this list to stay empty.
        sent = DetectActivityTest.loggedIn(context);
    }

    private EcgDetectActivity startTest() {
        // setupActivity takes the screen through create, start and resume, so its views and click
        // handlers exist before the tap.
        EcgDetectActivity activity = Robolectric.setupActivity(EcgDetectActivity.class);
        tap(activity, R.id.ecg_detect_but);
        return activity;
    }

    /** The waveform timer runs on its own thread: give it real time, then run what it posted. */
    private static void drawTicks() throws InterruptedException {
        Thread.sleep(350);
        ShadowLooper.idleMainLooper();
    }

    private EcgDetectActivity finishedTest() {
        SettingsTestHelper.connectWatch(context);
        EcgDetectActivity activity = startTest();
        // 31 seconds of looper time is one past the 30 the test runs for, so the test has ended
        // and the end screen with its save dialog is up.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        return activity;
    }

    private static String text(EcgDetectActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private EcgResultSql savedFromDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The end of a test asks whether to save it, and the positive button saves.
        assertEquals(context.getString(R.string.ai_save_or_not), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Records are fetched by today's date. Exactly one must exist, so a double save or no save
        // fails here.
        List<EcgResultSql> saved = SqlHelperUtil.getInstance(context).getEcgResult(DateUtil.getToday());
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    @Test
    public void theLiveWaveformAndValuesShowWhileTesting() throws InterruptedException {
        SettingsTestHelper.connectWatch(context);
        EcgDetectActivity activity = startTest();
        // The newest command is the start: its first byte is ECG_APP and byte 2 is 1. The lead-off
        // test expects byte 2 to fall back to 0 on stop.
        byte[] cmd = sent.get(sent.size() - 1);
        assertEquals(WatchCmd.ECG_APP, cmd[0]);
        assertEquals(1, cmd[2]);
        // Three seconds at 250 samples a second is 750 samples, the window size passed to the
        // filter below.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The finger was not yet on: the lead-off warning showed, and the test goes on.
        assertEquals(context.getString(R.string.ai_lead_failed), ShadowToast.getTextOfLatestToast());
        // The last three seconds were filtered again as one window and replace what was drawn.
        int[] filtered = new int[750];
        // The expected output is the filter run over the screen's own raw and max-power lists with
        // a 750-sample window, so afterFilter must equal one pass over those three seconds.
        new JNIChange().ecgFilter(activity.listToArray(activity.beforeFilter), activity.listToArray(activity.maxPowFilter),
                filtered, 250, 100, 30, 124, 1, 750, 7, 4, 3);
        assertArrayEquals(filtered, activity.listToArray(activity.afterFilter));
        drawTicks();
        // A positive readIndex shows the timer has drawn at least one tick from afterFilter.
        assertTrue(activity.readIndex > 0);
        // Once drawing starts, the live waveform view replaces the placeholder view.
        assertEquals(View.VISIBLE, activity.mEcgRealView.getVisibility());
        assertEquals(View.GONE, activity.mEcgFakeView.getVisibility());
        assertTrue(Integer.parseInt(text(activity, R.id.ecg_result_heart)) > 0);
        // While the test runs, the status line ends in a parenthesised percentage.
        assertTrue(text(activity, R.id.ecg_state_detecting_tv).endsWith("%)"));
    }

    /** A middle packet of the test with the lead off (byte 6) and a heart rate of 72. */
    private void watchReportsTheLeadOff() {
        // Twenty bytes, all zero except the ones set below.
        byte[] middle = new byte[20];
        middle[0] = WatchCmd.ECG_APP;
        middle[1] = 1;
        middle[2] = 1;
        middle[3] = 1;
        middle[6] = 1;
        middle[7] = 72;
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("ecg_data_app_oprate").putExtra("ble_cmd", middle));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLeadOffForFiveSecondsWarnsAndStopsTheTest() {
        // Sets just the stored connected flag, without connectWatch, so the start tap goes through
        // and the test feeds the lead-off packet by hand.
        SpUtil.saveBoolean(context, "ble_is_connect_device_success", true);
        EcgDetectActivity activity = startTest();
        watchReportsTheLeadOff();
        String leadOff = context.getString(R.string.ai_lead_failed);
        assertEquals(leadOff, ShadowToast.getTextOfLatestToast());
        // Six seconds passes the five-second lead-off limit. After that, the status line keeps the
        // warning and the screen sends a stop command.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(leadOff, text(activity, R.id.ecg_state_detecting_tv));
        // Byte 2 of the newest command is 0 here, where the start command carried 1.
        assertEquals(0, sent.get(sent.size() - 1)[2]);
    }

    @Test
    public void leavingTheScreenStopsItsTimers() {
        SpUtil.saveBoolean(context, "ble_is_connect_device_success", true);
        // buildActivity keeps the controller so the test can drive pause, stop and destroy itself.
        ActivityController<EcgDetectActivity> screen = Robolectric.buildActivity(EcgDetectActivity.class).setup();
        tap(screen.get(), R.id.ecg_detect_but);
        watchReportsTheLeadOff();
        // Count of commands before leaving, including the start command.
        int commands = sent.size();
        // The screen goes down with the lead-off countdown still running. A timer left behind
        // would send a stop during the idle below.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The lead-off countdown ended with the screen: it sent no stop command afterwards.
        assertEquals(commands, sent.size());
    }

    @Test
    public void theEndOffersSaveThenDeleteRemovesTheRecord() {
        EcgDetectActivity activity = finishedTest();
        EcgResultSql saved = savedFromDialog();
        // 30 seconds at 250 samples a second is 7500 samples, and at least 7000 must be saved.
        assertTrue(saved.getFilterSignals().length >= 7000);
        // After a save, the same button offers deletion.
        assertEquals(context.getString(R.string.ai_delete_data), text(activity, R.id.ecg_state_save_end_delete));
        tap(activity, R.id.ecg_state_save_end_delete);
        assertTrue(SqlHelperUtil.getInstance(context).getEcgResult(DateUtil.getToday()).isEmpty());
        // With the record gone, the button goes back to offering a save.
        assertEquals(context.getString(R.string.ai_save_data), text(activity, R.id.ecg_state_save_end_delete));
    }

    @Test
    public void replayStartsOverAtTheChosenSpeed() throws InterruptedException {
        EcgDetectActivity activity = finishedTest();
        // Each arrow moves the replay speed by one step: two taps right reach x3, and one tap left
        // comes back to x2.
        tap(activity, R.id.ecg_state_end_review_right);
        tap(activity, R.id.ecg_state_end_review_right);
        assertEquals("x3", text(activity, R.id.ecg_state_end_review_tv));
        tap(activity, R.id.ecg_state_end_review_left);
        assertEquals("x2", text(activity, R.id.ecg_state_end_review_tv));
        tap(activity, R.id.ecg_state_end_play);
        drawTicks();
        // Since the replay began, every tick has drawn 35 samples from the first one.
        assertTrue(activity.readIndex > 0 && activity.readIndex < 35 * 20);
        assertEquals(0, activity.readIndex % 35);
    }

    @Test
    public void theReportOpensForTheSavedRecord() {
        EcgDetectActivity activity = finishedTest();
        EcgResultSql saved = savedFromDialog();
        tap(activity, R.id.ecg_state_end_seerepo);
        // The report opens by intent, and its flag and day extras pick out the record just saved.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcgDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(saved.getEDBFlag(), report.getStringExtra("flag"));
        assertEquals(DateUtil.getToday(), report.getStringExtra("day"));
        // A user who never set a nickname: the report names nobody.
        EcgDetailActivity detail = Robolectric.buildActivity(EcgDetailActivity.class, report).setup().get();
        tap(detail, R.id.ecg_detail_stop);
        // This tap starts the next activity, which is built below from its intent as
        // EcgRepoActivity.
        tap(detail, R.id.repo_left_tv);
        EcgRepoActivity repo = Robolectric.buildActivity(EcgRepoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertFalse(((TextView) repo.findViewById(R.id.repo_baseinfo)).getText().toString().contains("null"));
    }

    @Test
    public void shareWritesTheScreenshot() {
        File shot = new File(SputilVari.SHARE_PNG_PATH);
        // Removing any earlier file first means a nonzero length below proves this tap wrote the
        // file. delete just returns false when there is no file.
        shot.delete();
        EcgDetectActivity activity = Robolectric.setupActivity(EcgDetectActivity.class);
        tap(activity, R.id.head_img_right);
        // Written before the share panel opens on it.
        assertTrue(shot.length() > 0);
    }

    @Test
    public void notConnectedShowsTheMessageAndSendsNothing() {
        // There is no connectWatch call here, so the watch is not connected.
        EcgDetectActivity activity = startTest();
        assertEquals(context.getString(R.string.command_ble_disconnect_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent.size());
        // assertNotEquals allows both GONE and INVISIBLE: the live waveform just must not appear.
        assertNotEquals(View.VISIBLE, activity.mEcgRealView.getVisibility());
    }
}
