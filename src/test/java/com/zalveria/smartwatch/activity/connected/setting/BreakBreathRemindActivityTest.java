/*
 * Opens the breath-break reminder screen with the watch connected and checks both outcomes of
 * saving. One test checks the shown defaults, the picked values being stored, the success toast
 * and the screen closing. The other sends a reply broadcast that makes the screen show its failure
 * message and stay open.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import static com.zalveria.smartwatch.SettingsTestHelper.pick;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BreakBreathRemindActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BreakBreathRemindActivity activity;

    @Before
    public void openScreen() {
        SettingsTestHelper.connectWatch(context);
        activity = Robolectric.buildActivity(BreakBreathRemindActivity.class).setup().get();
        // Runs what the screen posted while opening, so the fields below hold their settled
        // values.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void readsChangesAndSavesTheReminder() {
        // The defaults before any change: reminder off, 85% and 10s.
        assertFalse(activity.mRemindToggle.isChecked());
        assertEquals("85%", activity.mMinSpo2hValueTV.getText().toString());
        assertEquals("10s", activity.mTimeValueTv.getText().toString());

        tap(activity, R.id.ssbr_remind_toggle);
        tap(activity, R.id.ssbr_minspo2h_layout);
        pick("90");
        tap(activity, R.id.ssbr_time_layout);
        pick("20");
        tap(activity, R.id.ssbr_but_save);
        // On success the values land in SpUtil as plain numbers, 90 and 20 without their % and s
        // units, and the screen finishes.
        assertEquals(activity.settingSuccess, ShadowToast.getTextOfLatestToast());
        assertEquals(90, SpUtil.getInt(context, "ssbr_minspo2h_value", 0));
        assertEquals(20, SpUtil.getInt(context, "ssbr_time_value", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedSettingShowsItsMessage() {
        Intent reply = new Intent("spo2h_breath_break_remind_oprate");
        // A reply on the screen's broadcast action, carrying the same 90 and 20, brings up the
        // failure toast, and the screen does not finish.
        reply.putExtra("ble_cmd", new byte[]{(byte) 0xC4, 1, 0, 1, 90, 20});
        LocalBroadcastManager.getInstance(context).sendBroadcast(reply);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.settingFail, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
