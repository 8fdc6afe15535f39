/*
 * Reads the watch's weather setting into the screen, then turns it off, switches the unit to °F
 * and saves. The test then checks the toast, the stored values and that the screen closes.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import static com.zalveria.smartwatch.SettingsTestHelper.pick;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherSettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsThenSetsTheWatchsWeather() {
        SettingsTestHelper.connectWatch(context);
        WeatherSettingActivity activity = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();
        // Reading fills the toggle and unit from the watch: on, in °C.
        tap(activity, R.id.weather_read);
        assertTrue(activity.mWeatherToggle.isChecked());
        assertEquals("°C", activity.mWeatherTypeTv.getText().toString());

        tap(activity, R.id.weather_toggle);
        tap(activity, R.id.weather_item_content1);
        pick("°F");
        tap(activity, R.id.weather_but);
        assertEquals(activity.mSettingSuccess, ShadowToast.getTextOfLatestToast());
        // The getter defaults, true and 0, are the opposite of the expected values, so a pass
        // proves both were written. °F is stored as 1.
        assertFalse(SpUtil.getBoolean(context, "is_open_weather", true));
        assertEquals(1, SpUtil.getInt(context, "weather_type", 0));
        assertTrue(activity.isFinishing());
    }
}
