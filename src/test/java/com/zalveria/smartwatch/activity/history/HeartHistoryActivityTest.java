/*
 * Robolectric tests of the heart rate and HRV history screens. Each test saves rows for yesterday
 * under the user from HistoryData.user() and opens the screen on yesterday. The tests check the
 * highest, lowest and average values and the HRV chart.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static org.junit.Assert.assertEquals;

import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartHistoryActivityTest {

    @Before
    public void user() {
        HistoryData.user();
    }

    @Test
    public void showsTheDaysHeartRates() {
        // Rates are saved hourly from 09:00 to 12:00. A rate of 0 counts as no reading. The
        // expected highest is 118 and the lowest is 62, not 0. The average is (62 + 118 + 75) / 3
        // = 255 / 3 = 85.
        int[] rates = {62, 0, 118, 75};
        for (int i = 0; i < rates.length; i++) {
            HalfHourRate halfHour = new HalfHourRate();
            halfHour.setAccount(ACCOUNT);
            halfHour.setBluetoothAddress(WATCH);
            halfHour.setBind(true);
            halfHour.setTime(time(day(-1), 9 + i, 0));
            halfHour.setRate(rates[i]);
            halfHour.save();
        }
        HeartHistoryActivity activity = start(HeartHistoryActivity.class, day(-1));
        assertEquals("118bpm", activity.mHighestTv.getText().toString());
        assertEquals("62bpm", activity.mLowestTv.getText().toString());
        assertEquals("85bpm", activity.mAverageTv.getText().toString());
    }

    @Test
    public void showsTheNightsHrv() {
        // Twenty minute rows run from 02:00 to 02:19. The first ten have an HRV of 50 and the last
        // ten have 60. The average is (10 × 50 + 10 × 60) / 20 = 55. The chart is expected to
        // group them into two points.
        for (int minute = 0; minute < 20; minute++) {
            HRVBean hrv = new HRVBean();
            hrv.setAccount(ACCOUNT);
            hrv.setBluetoothAddress(WATCH);
            hrv.setBind(true);
            hrv.setmTime(time(day(-1), 2, minute));
            hrv.setHrvValue(minute < 10 ? 50 : 60);
            hrv.setRrValues(new int[]{800, 820});
            hrv.save();
        }
        HRVHistroyActivity activity = start(HRVHistroyActivity.class, day(-1));
        assertEquals(2, activity.mChartView.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("55", activity.mAverageTv.getText().toString());
        // RR intervals 800, 820, 800, ... differ by 20 ms each.
        assertEquals("20", activity.mScoreTv.getText().toString());
    }
}
