/*
 * Robolectric tests of the blood pressure history screen. Before each test, a user is seeded with
 * three readings yesterday at 9, 12 and 18 o'clock and one reading three days ago. Each test opens
 * the screen on a day through HistoryData.start and then reads the activity's views directly. The
 * tests cover the day's highest and lowest readings and its list, moving between days with the
 * arrows and the calendar popup, and starting a measurement.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.bp;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.activity.connected.detect.BPDetectActivity;
import com.zalveria.smartwatch.view.CalendarPopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BPHistoryActivityTest {

    @Before
    public void readings() {
        HistoryData.user();
        // Yesterday's highest reading is 135/85 at 09:00 and its lowest is 110/70 at 12:00. The
        // reading three days ago is alone on its day, so it is both the highest and the lowest
        // there.
        bp(day(-1), 9, 135, 85);
        bp(day(-1), 12, 110, 70);
        bp(day(-1), 18, 120, 80);
        bp(day(-3), 8, 125, 82);
    }

    @Test
    public void showsTheDaysChartListHighestAndLowest() {
        BPHistoryActivity activity = start(BPHistoryActivity.class, day(-1));
        assertEquals(day(-1), activity.mDateTv.getText().toString());
        assertEquals("135/85", activity.mValueHight.getText().toString());
        assertTrue(activity.mTimeHight.getText().toString().startsWith("09:00"));
        assertEquals("110/70", activity.mValueLow.getText().toString());
        // There are three rows, one per reading of yesterday. Row 0 is expected to be the 18:00
        // reading (120/80), so the list puts the latest reading first.
        assertEquals(3, activity.mBPList.getAdapter().getItemCount());
        View row = activity.mBPList.getLayoutManager().findViewByPosition(0);
        assertEquals("120/80 mmHg", ((TextView) row.findViewById(R.id.item_history_bp_value)).getText().toString());
    }

    @Test
    public void movesTheDayWithTheArrowsAndTheCalendar() {
        BPHistoryActivity activity = start(BPHistoryActivity.class, day(-1));
        // The right arrow moves from yesterday to today. The arrow is then disabled because today
        // is the last day. With no readings, the highest reading shows "00/00".
        tap(activity, R.id.bp_top_right);
        assertEquals(day(0), activity.mDateTv.getText().toString());
        assertFalse(activity.mDayRightImg.isEnabled());
        assertEquals("00/00", activity.mValueHight.getText().toString());
        // Three taps on the left arrow move from today back to three days ago, where 125/82 is the
        // only reading.
        tap(activity, R.id.bp_top_left);
        tap(activity, R.id.bp_top_left);
        tap(activity, R.id.bp_top_left);
        assertEquals(day(-3), activity.mDateTv.getText().toString());
        assertEquals("125/82", activity.mValueHight.getText().toString());

        tap(activity, R.id.bp_top_clendar);
        CalendarPopView calendar = activity.calendarPopView;
        assertTrue(calendar.isShowing());
        GridView grid = calendar.getContentView().findViewById(R.id.layout_history_calendar);
        int yesterday = -1;
        // Title cells carry no day and are skipped. Every day cell must be marked as having data
        // exactly when it is yesterday or three days ago.
        for (int i = 0; i < grid.getCount(); i++) {
            CalendarPopView.CalenBean cell = (CalendarPopView.CalenBean) grid.getItemAtPosition(i);
            if (cell.isTitle()) {
                continue;
            }
            String cellDay = cell.getTimeBean().getDateForDb();
            // Only the days with readings are marked.
            assertEquals(cellDay, cellDay.equals(day(-1)) || cellDay.equals(day(-3)), cell.isHaveData());
            if (cellDay.equals(day(-1))) {
                yesterday = i;
            }
        }
        // The grid's listener is called directly with yesterday's position, and then OK confirms.
        // Idling the main looper runs the posted dismissal and reload before the popup and the
        // values are checked.
        grid.getOnItemClickListener().onItemClick(grid, null, yesterday, yesterday);
        calendar.getContentView().findViewById(R.id.layout_history_calendar_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(calendar.isShowing());
        assertEquals(day(-1), activity.mDateTv.getText().toString());
        assertEquals("135/85", activity.mValueHight.getText().toString());
    }

    @Test
    public void startsABloodPressureMeasurement() {
        // With this flag saved as true, today's screen is expected to show the start button, and
        // tapping the button starts BPDetectActivity.
        SpUtil.saveBoolean(HistoryData.context(), "fuction_bp", true);
        BPHistoryActivity activity = start(BPHistoryActivity.class, day(0));
        assertTrue(activity.mStartbut.isShown());
        tap(activity, R.id.history_bp_start);
        assertEquals(BPDetectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
