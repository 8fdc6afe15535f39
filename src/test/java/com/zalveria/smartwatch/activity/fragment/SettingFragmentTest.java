/*
 * Tests the settings tab. The fragment is added to a bare FragmentActivity over a saved user, one
 * alarm and a watch connected through the test helper. Each test taps rows of the fragment's
 * RecyclerView and reads preferences, saved beans, toasts or the next started intent. row() finds
 * a row by its visible text after forcing a layout tall enough for every row, and value() and
 * opened() build on it. The theme test instead uses full MainActivity screens and points host and
 * fragment at them, so later helper calls act on that screen.
 */
package com.zalveria.smartwatch.activity.fragment;

import static com.zalveria.smartwatch.SettingsTestHelper.pick;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.activity.account.LoginActivity;
import com.zalveria.smartwatch.activity.connected.DrinkHistoryActivity;
import com.zalveria.smartwatch.activity.connected.alarm.MultiAlarmSettingActivity;
import com.zalveria.smartwatch.activity.connected.camera.CameraActivity;
import com.zalveria.smartwatch.activity.connected.setting.BreakBreathRemindActivity;
import com.zalveria.smartwatch.activity.connected.setting.LongSeatActivity;
import com.zalveria.smartwatch.activity.connected.setting.WeatherSettingActivity;
import com.zalveria.smartwatch.activity.setting.AboutUsActivity;
import com.zalveria.smartwatch.activity.setting.MessageSettingHelpActivity;
import com.zalveria.smartwatch.activity.setting.ProfileActivity;
import com.zalveria.smartwatch.ble.BleScanActivity;
import com.zalveria.smartwatch.modle.LoginBean;
import com.zalveria.smartwatch.modle.MultiAlarmBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import watchsim.SimulatedWatch;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced by pickTheme, so opened() reads intents from whichever screen was used last.
     */
    private FragmentActivity host;
    private SettingFragment fragment;

    @Before
    public void openTab() {
        UserBean user = new UserBean();
        user.setAccount("ann@example.com");
        user.setOnlyOne(true);
        user.setNickname("Ann");
        user.setTargetStep("8000");
        user.setTargetSleepTime("8");
        user.save();
        MultiAlarmBean alarm = new MultiAlarmBean();
        alarm.setBluetoothAddress(SimulatedWatch.ADDRESS);
        alarm.setAlarmId(4);
        alarm.setAlarmHour(7);
        alarm.setAlarmMinute(30);
        // A repeat string with only its first place set; the alarm row is expected to read "Mon".
        alarm.setRepeatStatus("1000000");
        alarm.save();
        // The watch is connected before the fragment is built, so the watch row is present when
        // the list first binds.
        SettingsTestHelper.connectWatch(context);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SettingFragment();
        // commitNow attaches the fragment at once, so its views exist when a test starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The list row whose name is this text, laid out tall enough to hold every row. */
    private View row(String name) {
        RecyclerView list = fragment.mSettingRecycleView;
        // A RecyclerView only creates views for rows that fit, so each call does an exact 480 by
        // 8000 measure and layout to have every row bound before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.setting_list_name);
            // Rows without a name view are matched on their first content view instead.
            title = title != null ? title : (TextView) row.findViewById(R.id.setting_list_content_0);
            if (title != null && title.getText().toString().equals(name)) {
                return row;
            }
        }
        // The first row whose title matches is returned; if none matches, the test fails with this
        // message.
        throw new AssertionError("no row " + name);
    }

    private String value(String name) {
        return ((TextView) row(name).findViewById(R.id.setting_list_value)).getText().toString();
    }

    private Intent opened(View view) {
        tap(view);
        // The tapped view must start an activity; otherwise null comes back and the caller's
        // getComponent throws.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndTheWatchAndOpensEachRow() {
        assertEquals("Ann", fragment.mNickNameView.getText().toString());
        ImageView battery = row(SimulatedWatch.ADDRESS).findViewById(R.id.setting_list_img_battery);
        // A battery percent p is expected as drawable level p*100 on the 0 to 10000 level scale;
        // for example, 80 gives 8000.
        assertEquals(SpUtil.getInt(context, "ble_battery_level", -1) * 100, battery.getDrawable().getLevel());
        assertEquals("Mon", value("07:30"));
        // Tapping an existing alarm passes its saved id, 4, to the alarm editor.
        assertEquals(4, opened(row("07:30")).getIntExtra(MultiAlarmSettingActivity.EXTRA_ALARM_ID, 0));

        assertEquals(ProfileActivity.class.getName(), opened(host.findViewById(R.id.fragment_setting_layout_nickname)).getComponent().getClassName());
        // Each pair is a row's text and the activity that row must open; the alarm entry here is
        // "Add alarm", not the saved 07:30 row.
        Object[][] rows = {{SimulatedWatch.ADDRESS, BleScanActivity.class}, {"Add alarm", MultiAlarmSettingActivity.class},
                {"Sedentary reminder", LongSeatActivity.class}, {"Weather", WeatherSettingActivity.class},
                {"Breath-pause reminder", BreakBreathRemindActivity.class}, {"Camera", CameraActivity.class},
                {"Drink records", DrinkHistoryActivity.class}, {"About us", AboutUsActivity.class},
                {"Help document", MessageSettingHelpActivity.class}};
        for (Object[] r : rows) {
            assertEquals(((Class<?>) r[1]).getName(), opened(row((String) r[0])).getComponent().getClassName());
        }
    }

    @Test
    public void setsTheStepAndSleepGoals() {
        tap(row("Activity"));
        pick("12000");
        tap(row("Sleep"));
        pick("7");
        UserBean user = SqlHelperUtil.getUserbean(context);
        assertEquals("12000", user.getTargetStep());
        assertEquals("7", user.getTargetSleepTime());
        assertEquals("12000", value("Activity"));
        // The success toast is the latest one shown after both goals are saved.
        assertEquals(fragment.mSettingSuccess, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesUnitsAndTheme() {
        // Commands written to the watch are recorded from here on, so sent.get(0) is the first one
        // sent after this point.
        List<byte[]> sent = SettingsTestHelper.recordCommands(context);
        tap(row("Units"));
        pick(fragment.mStringInch);
        assertTrue(SpUtil.getBoolean(context, "is_open_fuction_inch", false));
        // The first command after picking inches is expected to carry 2 at index 2.
        assertEquals(2, sent.get(0)[2]);
        assertEquals(fragment.mStringInch, value("Units"));

        tap(row("Theme"));
        pick(fragment.theme_color_green);
        // Green is stored as theme number 1, and the row shows its name.
        assertEquals(1, SpUtil.getInt(context, "setting_theme", 0));
        assertEquals(fragment.theme_color_green, value("Theme"));
    }

    /** Picks this theme on the Settings tab of a main screen. */
    private void pickTheme(MainActivity main, String theme) {
        host = main;
        // Settings and home sit in MainActivity's fragment manager under the tags main_tab_2 and
        // main_tab_0.
        fragment = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        tap(main, R.id.main_tab_setting);
        tap(row("Theme"));
        pick(theme);
    }

    /** The home tab's header and a step card figure show these colours. */
    private void assertHomeColours(MainActivity main, int background, int helper) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // The header background must be a ColorDrawable; any other drawable fails the cast.
        assertEquals(context.getColor(background), ((ColorDrawable) home.mHomeLayout.getBackground()).getColor());
        assertEquals(context.getColor(helper), home.mLargestSprotTv.getCurrentTextColor());
    }

    @Test
    public void theThemeColoursTheHomeScreenAtOnceAndAfterARestart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertHomeColours(main, R.color.app_background, R.color.app_color_helper_one);
        pickTheme(main, fragment.theme_color_green);
        assertHomeColours(main, R.color.app_background_green, R.color.app_color_helper_one_green);

        // A second MainActivity reads the saved theme when it starts, so green must hold without
        // being picked again.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertHomeColours(main, R.color.app_background_green, R.color.app_color_helper_one_green);
        // Picking the default theme restores the original colours on the screen that is open.
        pickTheme(main, fragment.defalutTheme);
        assertHomeColours(main, R.color.app_background, R.color.app_color_helper_one);
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        LoginBean login = new LoginBean();
        login.setAccount("ann@example.com");
        login.save();
        SpUtil.saveBoolean(context, "account_is_tourist", true);
        Intent next = opened(row("Log out"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task before the login screen starts, so
        // nothing is left beneath it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The saved login is deleted, so getLogin returns null.
        assertNull(SqlHelperUtil.getLogin());
        assertTrue(host.isFinishing());
        // The login screen built from the same intent stays open rather than finishing at once.
        assertFalse(Robolectric.buildActivity(LoginActivity.class, next).setup().get().isFinishing());
    }
}
