/*
 * Seeds yesterday's night with thirty one-minute SpO2 rows for the test account and watch, then
 * opens AnalysisHistoryActivity for that day. The tests check the report, chart, glossary and
 * value list, and the low-SpO2 reminder toggle. Commands written to the watch are recorded after
 * the data is saved. report() waits until the SpO2 chart has data, because that data arrives after
 * the activity starts. The reminder tests set preference flags before the report opens and answer
 * the watch with a crafted reply broadcast.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.context;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static com.zalveria.smartwatch.activity.history.HistoryData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.modle.EnumGloossary;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalysisHistoryActivityTest {
    /**
     * Commands sent to the watch, recorded from the end of night(); tests clear it before the tap
     * they check.
     */
    private List<byte[]> sent;

    /** Thirty minutes from 01:00: SpO2 97 but 93 at 01:15, a breath break at 01:05 and 01:25. */
    @Before
    public void night() {
        HistoryData.user();
        for (int minute = 0; minute < 30; minute++) {
            SpohOriginalDailyBean bean = new SpohOriginalDailyBean();
            bean.setAccount(ACCOUNT);
            bean.setBluetoothAddress(WATCH);
            bean.setBind(true);
            bean.setVailt(true);
            bean.setmTime(time(day(-1), 1, minute));
            bean.setBeyongDate(day(-1));
            bean.setSpo2hValue(minute == 15 ? 93 : 97);
            bean.setHeartValue(30);
            // Breath rate is 28 at 01:20 and 16 otherwise.
            bean.setBreathValue(minute == 20 ? 28 : 16);
            // minute % 20 == 5 holds only for minutes 5 and 25.
            bean.setBreathBreakValue(minute % 20 == 5 ? 1 : 0);
            // The 01:15 row, SpO2 93, is the only one marked as hypoxia.
            bean.setIsHypoxia(minute == 15 ? 2 : 0);
            bean.save();
        }
        sent = SettingsTestHelper.recordCommands(context());
    }

    private AnalysisHistoryActivity report() throws Exception {
        final AnalysisHistoryActivity activity = start(AnalysisHistoryActivity.class, day(-1));
        // Returns once the SpO2 chart holds data, so the assertions never read a half-loaded
        // screen.
        waitFor(() -> activity.mChartViewSpo2h.getData() != null);
        return activity;
    }

    @Test
    public void reportShowsChartsGradeAndExtremes() throws Exception {
        AnalysisHistoryActivity activity = report();
        assertEquals(activity.middle, activity.mOsashsTv.getText().toString());
        // The breaks at 01:05 and 01:25 are expected to be listed as 01:00 and 01:20; removing "
        // AM" lets the check pass under a 12-hour clock.
        assertEquals("01:00\n\n01:20", activity.mBreathBreakTime.getText().toString().replace(" AM", ""));
        // 29 rows of 97 and one of 93 average 96.87, shown rounded as 97.
        assertEquals("97", activity.mAveSpo2h.getText().toString());
        // The extreme shown is the lowest SpO2, 93, with a down arrow.
        assertEquals("93↓", activity.mHighSpo2h.getText().toString());
        // The breath extreme is the day's highest, 28: above the normal 26.
        assertEquals("28↑", activity.mHighBeath.getText().toString());
        // Thirty minutes give 3 entries in the first set, matching the three rows of the value
        // list below.
        assertEquals(3, activity.mChartViewSpo2h.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2, activity.mChartViewSpo2h.getData().getDataSetByIndex(1).getEntryCount());

        // The right header button switches from the report layout to the chart layout.
        tap(activity, R.id.head_img_right);
        assertEquals(View.VISIBLE, activity.chartLayout.getVisibility());
        assertEquals(View.GONE, activity.repoLayout.getVisibility());
    }

    @Test
    public void glossaryAndListScreensOpen() throws Exception {
        AnalysisHistoryActivity activity = report();
        tap(activity, R.id.glossary_oxygen);
        Intent glossary = shadowOf(activity).getNextStartedActivity();
        // The glossary screen is told which term to show through the "type" extra.
        assertEquals(EnumGloossary.OXGEN.getValue(), glossary.getIntExtra("type", -1));
        AnalysisGlossaryActivity term = Robolectric.buildActivity(AnalysisGlossaryActivity.class, glossary).setup().get();
        assertEquals(context().getString(R.string.glossary_oxygen_des), term.mDesTv.getText().toString());

        tap(activity, R.id.histroy_list_spo2h);
        Intent list = shadowOf(activity).getNextStartedActivity();
        AnalysisListActivity values = Robolectric.buildActivity(AnalysisListActivity.class, list).setup().get();
        assertEquals(3, values.mListView.getAdapter().getCount());
        View row = values.mListView.getAdapter().getView(1, null, values.mListView);
        // Row 1 matches the ten rows from 01:10 to 01:19: nine at 97 and one at 93 average 96.6.
        assertEquals("96.6%", ((TextView) row.findViewById(R.id.item_sp_child_detail_value)).getText().toString());
    }

    @Test
    public void lowSpo2ReminderIsSentToTheWatchAndKeptOnItsReply() throws Exception {
        SpUtil.saveBoolean(context(), "ble_is_connect_device_success", true);
        SpUtil.saveBoolean(context(), "fuction_spo2h", true);
        SpUtil.saveBoolean(context(), "fuction_spoh2_low_remain", true);
        // The flags are saved before the report opens, so the toggle sees them from the start.
        AnalysisHistoryActivity activity = report();
        sent.clear();
        tap(activity, R.id.low_remain_toggle);
        // Index 10 of the last command sent is expected to be 1 after the toggle is switched on.
        assertEquals(1, sent.get(sent.size() - 1)[10]);

        byte[] reply = new byte[20];
        reply[1] = 1;
        reply[10] = 1;
        // The reply, with 1 at index 1 and at index 10, is expected to make the screen store the
        // setting and show the toggle as checked.
        LocalBroadcastManager.getInstance(context()).sendBroadcast(
                new Intent("person_watch_setting_oprate").putExtra("ble_cmd", reply));
        ShadowLooper.idleMainLooper();
        assertTrue(SpUtil.getBoolean(context(), "is_open_spoh2_low_remain", false));
        assertTrue(activity.mRemainToggle.isChecked());
    }

    @Test
    public void watchWithoutSpo2GetsNoReminderCommand() throws Exception {
        SpUtil.saveBoolean(context(), "ble_is_connect_device_success", true);
        AnalysisHistoryActivity activity = report();
        sent.clear();
        // Without the SpO2 flag, the tap sends nothing and the text switches to the unsupported
        // message.
        tap(activity.mRemainToggle);
        assertTrue(sent.isEmpty());
        assertEquals(activity.unSupport, activity.mRemainTv.getText().toString());
    }
}
