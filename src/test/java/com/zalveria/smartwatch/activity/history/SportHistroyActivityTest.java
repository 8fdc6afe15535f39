/*
 * Robolectric test of the daily sport history screen. Half-hour rows give the chart and the
 * highest half-hour steps. The day's SportBean gives the totals for steps, distance and calories.
 * The right arrow moves to today, where nothing is saved and the arrow is disabled.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.SportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportHistroyActivityTest {

    /**
     * Saves one half-hour row with steps and a heart rate under the given day and time.
     */
    private static void halfHour(String day, int hour, int minute, int steps, int rate) {
        HalfHourRate halfHour = new HalfHourRate();
        halfHour.setAccount(ACCOUNT);
        halfHour.setBluetoothAddress(WATCH);
        halfHour.setBind(true);
        halfHour.setTime(time(day, hour, minute));
        halfHour.setStepValue(steps);
        halfHour.setRate(rate);
        halfHour.save();
    }

    @Test
    public void showsHalfHourStepsAndTheDaysTotals() {
        HistoryData.user();
        // 1200 steps at 08:30 is the highest half-hour, so it is the expected maximum.
        halfHour(day(-1), 8, 0, 500, 80);
        halfHour(day(-1), 8, 30, 1200, 95);
        halfHour(day(-1), 12, 0, 300, 70);
        // The expected total steps, distance and calories are this row's 2000 steps, 1.6 km and
        // 80.5 kcal.
        new SportBean(ACCOUNT, time(day(-1), 0, 0), 2000, 80.5, 1.6, WATCH, true).save();
        SportHistroyActivity activity = start(SportHistroyActivity.class, day(-1));
        assertEquals("1200steps", activity.mMaxTv.getText().toString());
        assertEquals("2000steps", activity.mStepTv.getText().toString());
        assertEquals("1.6km", activity.mDistanceTv.getText().toString());
        assertEquals("80.5kcal", activity.mKcalTv.getText().toString());

        // Moving right from yesterday reaches today. The arrow is disabled there and no steps give
        // "0steps".
        tap(activity, R.id.sport_top_right);
        assertEquals(day(0), activity.mDateTv.getText().toString());
        assertFalse(activity.mDayRightImg.isEnabled());
        assertEquals("0steps", activity.mStepTv.getText().toString());
    }
}
