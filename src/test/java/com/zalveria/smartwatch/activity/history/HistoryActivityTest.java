/*
 * Robolectric test of the history overview screen. Tapping each row must start that kind's history
 * screen with a "day" extra. Every kind opens on today, except the older sleep kind, which opens
 * on yesterday. Once the precise sleep flag is saved, the sleep row opens the precise sleep screen
 * on today instead.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void overviewOpensEachKindOnToday() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i.
        int[] rows = {R.id.history_item_sport, R.id.history_item_sleep, R.id.history_item_heart, R.id.history_item_bp,
                R.id.history_item_spo2h, R.id.history_item_hrv, R.id.history_item_ecg};
        Class<?>[] screens = {SportHistroyActivity.class, SleepHistroyActivity.class, HeartHistoryActivity.class,
                BPHistoryActivity.class, AnalysisHistoryActivity.class, HRVHistroyActivity.class, ECGHistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(activity, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent of its own tap.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The older sleep kind keeps a night under the day before.
            assertEquals(i == 1 ? day(-1) : day(0), next.getStringExtra("day"));
        }
        // Saving this flag switches the same sleep row to SleepV1HistroyActivity.
        SpUtil.saveBoolean(HistoryData.context(), "precision_sleep_function", true);
        tap(activity, R.id.history_item_sleep);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SleepV1HistroyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(day(0), next.getStringExtra("day"));
    }
}
