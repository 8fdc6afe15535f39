/*
 * Checks the sitting reminder screen in two cases. A valid end time and interval are sent to the
 * watch as one command and stored, and the screen then closes. An end time before the start is
 * refused, and nothing is sent.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import static com.zalveria.smartwatch.SettingsTestHelper.pick;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongSeatActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private List<byte[]> sent;
    private LongSeatActivity activity;

    @Before
    public void openScreen() {
        SettingsTestHelper.connectWatch(context);
        // Records commands after connectWatch, so the list starts empty for each test.
        sent = SettingsTestHelper.recordCommands(context);
        activity = Robolectric.buildActivity(LongSeatActivity.class).setup().get();
    }

    @Test
    public void savesAndSendsTheReminder() {
        assertEquals("09:00", activity.mStartTimetv.getText().toString());
        tap(activity, R.id.longseat_item2);
        pick("17", "30");
        tap(activity, R.id.longseat_item3);
        pick("90");
        assertEquals("17:30", activity.mEndTimetv.getText().toString());

        tap(activity, R.id.longseat_but);
        // Bytes 2 to 6 carry the 09:00 start, the 17:30 end and the 90 interval. Only the first 7
        // bytes are compared, so a longer command still passes.
        assertArrayEquals(new byte[]{(byte) 0xBA, 1, 9, 0, 17, 30, 90}, Arrays.copyOf(sent.get(0), 7));
        // The end time is stored as minutes since midnight: 17 × 60 + 30 = 1050.
        assertEquals(17 * 60 + 30, SpUtil.getInt(context, "longseat_end", 0));
        assertEquals(90, SpUtil.getInt(context, "longseat_howlong", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endBeforeStartIsRefused() {
        tap(activity, R.id.longseat_item2);
        // 08:00 ends before the 09:00 start, so the save is refused with mStrErr1.
        pick("08", "00");
        tap(activity, R.id.longseat_but);
        assertEquals(activity.mStrErr1, ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
