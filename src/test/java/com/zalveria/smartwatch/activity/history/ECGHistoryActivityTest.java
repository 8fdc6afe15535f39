/*
 * Robolectric tests of the ECG history list, the replay detail screen, the report screen, deleting
 * a record and starting a new test. Each test seeds three records through ecg: two yesterday and
 * one today. list() opens yesterday's list and idles the main looper so the list is filled. The
 * detail and report screens are built from intents that carry the same extras the list and the
 * detail screen send ("position" and "day", then "date" and "flag").
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.context;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.activity.connected.detect.EcgDetectActivity;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.sql.SqlHelperUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ECGHistoryActivityTest {

    /**
     * Saves a record under the given day and hour. Its signal is 2500 samples with ten pulses of
     * 900. Each pulse is 10 samples wide and starts every 250 samples. The heart value passed in
     * is what the detail screen later shows as bpm.
     */
    private static void ecg(String day, int hour, int heart) {
        int[] signal = new int[2500];
        for (int i = 0; i < signal.length; i++) {
            signal[i] = i % 250 < 10 ? 900 : 0;
        }
        new EcgResultSql(WATCH, true, ACCOUNT, 1, 1, time(day, hour, 0), 250, 250, 10, new int[8],
                heart, 16, 45, 400, 1, signal, signal, null, null, null, null, null, 0).save();
    }

    @Before
    public void records() {
        HistoryData.user();
        ecg(day(-1), 10, 72);
        ecg(day(-1), 15, 80);
        ecg(day(0), 9, 66);
    }

    private ECGHistoryActivity list() {
        ECGHistoryActivity activity = start(ECGHistoryActivity.class, day(-1));
        // Runs posted main-thread work so the record count and the list are filled before the
        // tests read them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void listsTheDaysRecordsAndOpensOne() {
        ECGHistoryActivity activity = list();
        // Only yesterday's two records count; today's 66 bpm record is not listed.
        assertEquals("2", activity.ecgSizeTv.getText().toString());
        assertEquals(2, activity.mECGRecycleView.getAdapter().getItemCount());
        // Clicking row 1 sends its adapter position and the day. The detail screen needs both to
        // find the record.
        activity.mECGRecycleView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(day(-1), detail.getStringExtra("day"));
    }

    @Test
    public void detailReplaysAtItsSpeedAndOpensTheReport() {
        Intent intent = new Intent(context(), EcgDetailActivity.class).putExtra("position", 1).putExtra("day", day(-1));
        EcgDetailActivity detail = Robolectric.buildActivity(EcgDetailActivity.class, intent).setup().get();
        // Position 1 of yesterday resolves to the 72 bpm record, which was saved at 10:00.
        assertTrue(detail.mEcgText.getText().toString().contains("72bpm"));

        tap(detail, R.id.ecg_detail_play);
        // After 400 ms at 1x, progress is between 1 and 110. After switching to 2x, another 400 ms
        // must add at least 180, roughly twice the first step.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        int atOneX = detail.mProgressBar.getProgress();
        assertTrue(atOneX > 0 && atOneX <= 110);
        tap(detail, R.id.ecg_detail_speed_right);
        assertEquals("2x", detail.speedTv.getText().toString());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(detail.mProgressBar.getProgress() - atOneX >= 180);

        // While the replay runs, the report button only shows the stop-replay toast. Stopping
        // resets progress to 0, and the next tap opens the report.
        tap(detail, R.id.repo_left_tv);
        assertEquals(detail.mStrStopReplay, ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.ecg_detail_stop);
        assertEquals(0, detail.mProgressBar.getProgress());
        tap(detail, R.id.repo_left_tv);
        Intent repo = shadowOf(detail).getNextStartedActivity();
        EcgRepoActivity report = Robolectric.buildActivity(EcgRepoActivity.class, repo).setup().get();
        assertFalse(report.isFinishing());
        String info = report.resultTv.getText().toString();
        // The report combines the nickname saved by HistoryData.user(), the record's 72 bpm and
        // its 400 value shown in ms. The date line shows the 10 mm/mV scale.
        assertTrue(info, info.contains("Ann") && info.contains("72bpm") && info.contains("400ms"));
        assertTrue(report.dateInfoTv.getText().toString().contains("10mm/mV"));
    }

    @Test
    public void reportOfARecordNotStoredCloses() {
        // The "none" flag matches no stored record, so the report screen finishes during create.
        Intent intent = new Intent(context(), EcgRepoActivity.class).putExtra("date", day(-1)).putExtra("flag", "none");
        assertTrue(Robolectric.buildActivity(EcgRepoActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void deletesARecordAfterThePrompt() {
        ECGHistoryActivity activity = list();
        // A long click on row 0 opens a confirmation dialog, and its positive button deletes that
        // record. The looper is then idled so the count updates. Both the shown count and the
        // database rows for yesterday drop from 2 to 1.
        activity.mECGRecycleView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", activity.ecgSizeTv.getText().toString());
        assertEquals(1, SqlHelperUtil.getInstance(context()).getEcgResult(day(-1)).size());
    }

    @Test
    public void startsAnEcgTestOnlyOnAConnectedEcgWatch() {
        ECGHistoryActivity activity = list();
        // With no connection flag saved, the tap only shows the not-connected toast. The detect
        // screen opens only after both the connection flag and the ECG function flag are saved as
        // true.
        tap(activity, R.id.ecg_detect);
        assertEquals(activity.isNotConnected, ShadowToast.getTextOfLatestToast());
        SpUtil.saveBoolean(HistoryData.context(), "ble_is_connect_device_success", true);
        SpUtil.saveBoolean(HistoryData.context(), "ecg_function", true);
        tap(activity, R.id.ecg_detect);
        assertEquals(EcgDetectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
