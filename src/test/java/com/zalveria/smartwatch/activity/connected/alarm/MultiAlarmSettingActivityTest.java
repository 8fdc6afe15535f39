/*
 * Tests MultiAlarmSettingActivity against a connected simulated watch. An alarm is opened by id
 * through EXTRA_ALARM_ID, weekday toggles are tapped and the header's right button saves. Each
 * test then checks the stored MultiAlarmBean and the first six bytes of the recorded command.
 * Setup connects and starts recording, so sent holds only commands from the test body.
 */
package com.zalveria.smartwatch.activity.connected.alarm;

import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.modle.MultiAlarmBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import watchsim.SimulatedWatch;

@RunWith(RobolectricTestRunner.class)
public class MultiAlarmSettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private List<byte[]> sent;

    @Before
    public void connect() {
        SettingsTestHelper.connectWatch(context);
        sent = SettingsTestHelper.recordCommands(context);
    }

    /**
     * Id 0 opens a screen for a new alarm, which the first test finds saved under id 1.
     */
    private MultiAlarmSettingActivity open(int alarmId) {
        Intent intent = new Intent(context, MultiAlarmSettingActivity.class)
                .putExtra(MultiAlarmSettingActivity.EXTRA_ALARM_ID, alarmId);
        return Robolectric.buildActivity(MultiAlarmSettingActivity.class, intent).setup().get();
    }

    /**
     * Sets only the watch address, id, hour, repeat pattern and one-off date; the minute keeps its
     * default.
     */
    private void saveAlarm(int id, int hour, String repeat, String date) {
        MultiAlarmBean bean = new MultiAlarmBean();
        bean.setBluetoothAddress(SimulatedWatch.ADDRESS);
        bean.setAlarmId(id);
        bean.setAlarmHour(hour);
        bean.setRepeatStatus(repeat);
        bean.setUnRepeatDate(date);
        bean.save();
    }

    private MultiAlarmBean saved(int id) {
        // Returns null once the alarm has been deleted.
        return SqlHelperUtil.getInstance(context).getMultiAlarmbyId(id);
    }

    @Test
    public void setsANewRepeatingAlarm() {
        MultiAlarmSettingActivity activity = open(0);
        tap(activity, R.id.week_one);
        tap(activity, R.id.week_three);
        // The label lists the chosen days in week order.
        assertEquals("Mon Wed", activity.mTextUnRepeatDate.getText().toString());
        tap(activity, R.id.head_img_right);

        // Repeat status has one character per day, Monday first, so Monday and Wednesday give
        // "1010000"; the hour is the new alarm's default of 8.
        assertEquals("1010000", saved(1).getRepeatStatus());
        assertEquals(8, saved(1).getAlarmHour());
        // Bytes 2 and 3 match the id and hour; the last byte maps character i of the repeat status
        // to bit i, so "1010000" becomes 0b101.
        assertArrayEquals(new byte[]{(byte) 0xB9, 1, 1, 8, 0, 0b101}, Arrays.copyOf(sent.get(0), 6));
        // A successful save closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changesThenDeletesASavedAlarm() {
        saveAlarm(2, 6, "0000001", "");
        MultiAlarmSettingActivity activity = open(2);
        // Sunday is switched off and Saturday on, turning "0000001" into "0000010".
        tap(activity, R.id.week_seven);
        tap(activity, R.id.week_six);
        tap(activity, R.id.head_img_right);
        assertEquals("0000010", saved(2).getRepeatStatus());
        // Saturday is character 5, so the day byte is bit 5, 0b100000, with id 2 and hour 6.
        assertArrayEquals(new byte[]{(byte) 0xB9, 1, 2, 6, 0, 0b100000}, Arrays.copyOf(sent.get(0), 6));

        // A freshly opened screen for the same id deletes it; the delete goes out as the second
        // command and the row is gone.
        tap(open(2), R.id.multi_clearalarm);
        assertEquals(2, sent.get(1)[1]);
        assertNull(saved(2));
    }

    @Test
    public void aOneOffAlarmInThePastIsRefused() {
        // An all-zero repeat status makes this a one-off alarm for today at hour 0, which has
        // already passed.
        saveAlarm(3, 0, "0000000", DateUtil.getToday());
        MultiAlarmSettingActivity activity = open(3);
        tap(activity, R.id.head_img_right);
        assertEquals(activity.mTimeError, ShadowToast.getTextOfLatestToast());
        // The refused save sends nothing to the watch.
        assertTrue(sent.isEmpty());
    }
}
