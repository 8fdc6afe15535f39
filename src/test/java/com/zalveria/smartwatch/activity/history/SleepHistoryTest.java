/*
 * Robolectric tests of the older and the precise sleep history screens. The older kind keeps
 * several records under the day they began and switches between them with the bottom arrows. The
 * precise kind is opened on the day its night ended. That screen shows stage percentages,
 * efficiency and up to five explanation lines, and its glossary button opens a term screen with
 * the value and state.
 */
package com.zalveria.smartwatch.activity.history;

import static com.zalveria.smartwatch.activity.history.HistoryData.ACCOUNT;
import static com.zalveria.smartwatch.activity.history.HistoryData.WATCH;
import static com.zalveria.smartwatch.activity.history.HistoryData.day;
import static com.zalveria.smartwatch.activity.history.HistoryData.start;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static com.zalveria.smartwatch.activity.history.HistoryData.time;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.modle.BindDataBean;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepHistoryTest {

    @Before
    public void user() {
        HistoryData.user();
    }

    @Test
    public void showsTheNightsOfTheOlderSleepKind() {
        // Both are stored under the day they began: a nap, then the night.
        new SleepBean(ACCOUNT, 0, 2, 0, 20, 40, 60, "0110", time(day(-2), 14, 0), time(day(-2), 15, 0), WATCH, true).save();
        new SleepBean(ACCOUNT, 0, 3, 2, 150, 300, 450, "01201", time(day(-2), 23, 0), time(day(-1), 6, 30), WATCH, true).save();
        // The screen opens on the night. 23:00 to 06:30 is 450 minutes, shown as 7h30min. The 150
        // value shows as 2h30min of deep sleep, with rating 3 and 2 awakenings.
        SleepHistroyActivity activity = start(SleepHistroyActivity.class, day(-2));
        assertEquals(activity.mStrState + ": " + activity.mStrStateThreeGood, activity.mState.getText().toString());
        assertEquals(3f, activity.mRatingbar.getRating(), 0f);
        assertEquals("7h30min", activity.mDuartionTv.getText().toString());
        assertEquals("2 times", activity.mAwakeTv.getText().toString());
        assertEquals("2h30min", activity.mDeepTv.getText().toString());
        assertEquals(View.VISIBLE, activity.mSleepBottomTime.getVisibility());

        // The bottom-left button moves to the earlier nap, 14:00 to 15:00, shown as 1h0min. The
        // button then turns gray because no earlier record exists that day.
        tap(activity, R.id.sleep_bottom_left);
        assertEquals("1h0min", activity.mDuartionTv.getText().toString());
        assertEquals(activity.unenableGray, activity.mSleepBottomLeft.getCurrentTextColor());
        // Three days ago has no record, so the duration shows "--".
        tap(activity, R.id.sleep_top_left);
        assertEquals(day(-3), activity.mDateTv.getText().toString());
        assertEquals("--", activity.mDuartionTv.getText().toString());
    }

    @Test
    public void showsThePreciseNightWithItsStagesAndExplanations() {
        SleepInfoBean sleep = new SleepInfoBean();
        // The night runs from 23:00 two days ago to 07:00 yesterday and is opened on yesterday.
        sleep.setBindDataBean(new BindDataBean(ACCOUNT, true, WATCH), time(day(-2), 23, 0), time(day(-1), 7, 0));
        sleep.setSleepQuality(4);
        sleep.setSleepDuration(450);
        sleep.setGetUpDuration(15);
        sleep.setInsomniaLength(5);
        sleep.setOtherDuration(70);
        sleep.setLightDuration(300);
        sleep.setDeepDuration(60);
        sleep.setFirstDeepDuration(40);
        sleep.setGetUpTimes(3);
        sleep.setSleepLine("4110002221");
        sleep.save();
        SleepV1HistroyActivity activity = start(SleepV1HistroyActivity.class, day(-1));
        assertEquals(4f, activity.mRatingbar.getRating(), 0f);
        assertEquals("7h30min", activity.mDuartionTv.getText().toString());
        // Light is 300 / 450 = 66.7%, shown as 67%. Deep is 60 / 450 = 13.3%, shown as 13%. 94%
        // matches 450 of the 480 minutes between 23:00 and 07:00.
        assertEquals("67%", activity.mPrecentLight.getText().toString());
        assertEquals("13%", activity.mPrecentDeep.getText().toString());
        assertEquals("94%", activity.mSleepEfficTv.getText().toString());
        // Little deep sleep, slow to fall asleep, woken 3 times, late to bed.
        assertEquals(activity.mStrDeepsleepLow, activity.mSleepTv1.getText().toString());
        assertEquals(activity.mStrSleepDifficult, activity.mSleepTv2.getText().toString());
        assertEquals(activity.mStrAwakeMore, activity.mSleepTv3.getText().toString());
        assertEquals(activity.mStrSleepLate, activity.mSleepTv4.getText().toString());
        // Only four explanations apply, so the fifth line is hidden.
        assertEquals(View.GONE, activity.mSleepTv5.getVisibility());

        // The deep sleep glossary opens the term screen with the same 13%, the low state and the
        // deep sleep description.
        tap(activity, R.id.sleep_gloass_deepsleep);
        Intent gloss = shadowOf(activity).getNextStartedActivity();
        EcgGloassaryActivity term = Robolectric.buildActivity(EcgGloassaryActivity.class, gloss).setup().get();
        assertEquals("13%", term.gloassayValue.getText().toString());
        assertEquals(activity.mStrLow, term.gloassayState.getText().toString());
        assertEquals(term.mDeepsleepDuration, term.gloassayDes.getText().toString());
    }
}
