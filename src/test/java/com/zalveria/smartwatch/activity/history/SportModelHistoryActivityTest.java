/*
 * Robolectric test of the single-workout screen. A head row and ten per-minute origin rows share
 * crc 7, and that crc, passed as the intent extra, is what the screen loads. The test checks the
 * totals, pause figures and the rate chart. It then switches to the distance chart and checks its
 * cumulative last point.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.context;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.github.mikephil.charting.data.LineDataSet;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.SportModelOriginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportModelHistoryActivityTest {

    /** Ten minutes at 120 bpm and 110 steps a minute, paused in minutes 4 and 5. */
    @Test
    public void showsTheWorkoutWithItsChartsAndTotals() {
        HistoryData.user();
        SportModelHeadBean head = new SportModelHeadBean();
        head.setAccount(ACCOUNT);
        head.setBluetoothAddress(WATCH);
        head.setBind(true);
        // crc 7 links the head to its minute rows and is the "crc" extra the screen is opened
        // with.
        head.setCrc(7);
        head.setStartTime(time(day(-1), 7, 0));
        head.setStopTime(time(day(-1), 7, 10));
        head.setAverrate(120);
        head.setStepCount(880);
        head.setKcal(55.34);
        head.save();
        for (int minute = 0; minute < 10; minute++) {
            // Paused minutes have no steps, distance or calories and a rate of 90. The other eight
            // minutes each add 110 steps, 0.1 km and 6.9 kcal.
            boolean pause = minute == 4 || minute == 5;
            SportModelOriginBean origin = new SportModelOriginBean();
            origin.setAccount(ACCOUNT);
            origin.setBluetoothAddress(WATCH);
            origin.setBind(true);
            origin.setCrc(7);
            origin.setDate(day(-1));
            origin.setMinute(minute);
            origin.setIsPause(pause ? 1 : 0);
            origin.setStepValue(pause ? 0 : 110);
            origin.setRateValue(pause ? 90 : 120);
            origin.setDisValue(pause ? 0 : 0.1);
            origin.setKcalValue(pause ? 0 : 6.9);
            origin.save();
        }
        Intent intent = new Intent(context(), SportModelHistoryActivity.class).putExtra("crc", 7);
        SportModelHistoryActivity activity = Robolectric.buildActivity(SportModelHistoryActivity.class, intent).setup().get();
        // The calories come from the head's 55.34, shown to one decimal. The minutes would sum to
        // 8 × 6.9 = 55.2 instead.
        assertEquals("55.3kcal", activity.tvKcal.getText().toString());
        // 07:00 to 07:10 is 00:10:00. Distance is 8 × 0.1 = 0.80 km. The pace of 10'00" is the 8
        // active minutes over 0.8 km, with the paused minutes left out.
        assertEquals(activity.mStrSportTime + " 00:10:00", activity.tvSportTime.getText().toString());
        assertEquals(activity.mStrDistance + " 0.80km", activity.tvDistanced.getText().toString());
        assertEquals(activity.mStrPeisu + " 10'00\"", activity.tvPeisu.getText().toString());
        // The eight unpaused minutes count as oxygen sport time. The two paused minutes are
        // adjacent, so they are one pause.
        assertEquals(activity.mStrOxgenSporttime + " 8min", activity.tvOxgenSportTime.getText().toString());
        assertEquals(activity.mStrPauseTime + " 2min", activity.tvPauseTime.getText().toString());
        assertEquals(activity.mStrPauseCount + " 1", activity.tvPauseCount.getText().toString());
        // The rate chart has one point per minute, 10 in all, including the paused minutes.
        assertEquals(10, activity.chartViewRate.getData().getDataSetByIndex(0).getEntryCount());

        tap(activity, R.id.sport_model_but_dis);
        assertEquals(activity.mStrDistance, activity.tvSportTitle.getText().toString());
        LineDataSet total = activity.chartViewSport.getData().getDataSetByIndex(0);
        // The distance chart is cumulative: its last point, at index 9, sums to 0.8 km.
        assertEquals(0.8f, total.getEntryForIndex(9).getY(), 0.001f);
    }
}
