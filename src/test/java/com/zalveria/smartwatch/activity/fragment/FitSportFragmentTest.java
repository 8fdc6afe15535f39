/*
 * Tests the fitness fragment in four ways: deleting a GPS trip, the guards and replies around
 * switching the watch's sport mode, opening a sport-mode record, and whole workouts run through
 * MainActivity. The first three tests host the fragment in a plain FragmentActivity and feed it
 * saved data or broadcasts by hand. The workout test instead connects the watch and uses the real
 * tabs. It opens and closes sport mode, idles the looper through the minutes walked, and triggers
 * a sync by asking to reconnect. Only that test sets mainScreen and watchLink, which the teardown
 * closes.
 */
package com.zalveria.smartwatch.activity.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.SettingsTestHelper;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.activity.gps.sql.TravelDao;
import com.zalveria.smartwatch.activity.history.SportModelHistoryActivity;
import com.zalveria.smartwatch.ble.BleService;
import com.zalveria.smartwatch.modle.LocationPoint;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.Travel;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import watchsim.SimulatedWatch;

@RunWith(RobolectricTestRunner.class)
public class FitSportFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mainScreen;
    private BleService watchLink;

    /** The broadcast manager outlives the test: the screens and the watch's service go with it. */
    @After
    public void stop() {
        // JUnit makes a new instance for each test, so these fields are null unless the workout
        // test ran. Only then is there a screen and a service to close.
        if (mainScreen != null) {
            mainScreen.destroy();
            watchLink.onDestroy();
        }
    }

    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and the idle runs what it posted, so its views
        // can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FitSportFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    private static void answer(AlertDialog dialog, int button) {
        SettingsTestHelper.tap(dialog.getButton(button));
    }

    @Test
    public void deletesATrip() {
        Travel travel = new Travel();
        travel.setTravelId("t1");
        // One trip with one location point, both saved before the fragment loads its list.
        TravelDao.getInstance().saveTravel(travel, Collections.singletonList(new LocationPoint()));
        FragmentActivity host = host();
        ListView list = (ListView) host.findViewById(R.id.fitsport_gps_list);
        // Clicking row 0 opens a dialog of choices, and item 1 of that dialog deletes the trip.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The delete clears the list row, the trip and its location points.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(TravelDao.getInstance().getAllTravel().isEmpty());
        assertTrue(TravelDao.getInstance().getLoactionPoint("t1").isEmpty());
    }

    @Test
    public void opensAndClosesTheWatchSportMode() {
        // Only commands are recorded here. The connected state is set by hand below, so each guard
        // can be hit in turn.
        List<byte[]> sent = SettingsTestHelper.recordCommands(context);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        FragmentActivity host = host();
        // Opens the sport-mode page that holds the switch.
        host.findViewById(R.id.layout_sportmodel).performClick();
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.fitsport_sport_switch).performClick();
        assertEquals("The watch is not connected", ShadowToast.getTextOfLatestToast());
        SpUtil.saveBoolean(context, "ble_is_connect_device_success", true);
        host.findViewById(R.id.fitsport_sport_switch).performClick();
        assertEquals("The watch does not support this function", ShadowToast.getTextOfLatestToast());

        // With both flags set, the switch asks before sending.
        SpUtil.saveBoolean(context, "fuction_sport_model", true);
        host.findViewById(R.id.fitsport_sport_switch).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open the watch's sport mode?", shadowOf(ask).getMessage().toString());
        answer(ask, DialogInterface.BUTTON_POSITIVE);
        // Opening sends 1 after the command byte, and closing, below, sends 2.
        assertArrayEquals(new byte[]{(byte) 0xC2, 1}, sent.get(0));
        host.findViewById(R.id.fitsport_sport_switch).performClick();
        // Until the watch answers, another tap is refused as busy.
        assertEquals("The watch is busy, please try again later", ShadowToast.getTextOfLatestToast());
        // The reply's second byte, 1, matches the open just requested, so the screen reports sport
        // mode open.
        Intent reply = new Intent("read_current_sport_sportmodel_oprate").putExtra("ble_cmd", new byte[]{(byte) 0xC2, 1});
        broadcasts.sendBroadcast(reply);
        ShadowLooper.idleMainLooper();
        assertEquals("Sport mode is open", ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.fitsport_sport_switch).performClick();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Close the watch's sport mode?", shadowOf(ask).getMessage().toString());
        answer(ask, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new byte[]{(byte) 0xC2, 2}, sent.get(1));
        // The same reply, still carrying 1, answers the close request that sent 2, so the screen
        // reports that the close failed.
        broadcasts.sendBroadcast(reply);
        ShadowLooper.idleMainLooper();
        assertEquals("Sport mode could not be closed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sportModePageOpensARecord() {
        UserBean user = new UserBean();
        user.setAccount("fit@example.com");
        user.setOnlyOne(true);
        user.save();
        TimeBean start = new TimeBean(2024, 5, 3);
        start.save();
        SportModelHeadBean head = new SportModelHeadBean();
        // The head's account matches the saved user's account.
        head.setAccount("fit@example.com");
        head.setBind(true);
        // crc 77 is the value the record passes on to the history screen.
        head.setCrc(77);
        head.setStartTime(start);
        head.setStopTime(start);
        head.save();
        FragmentActivity host = host();
        host.findViewById(R.id.layout_sportmodel).performClick();
        ShadowLooper.idleMainLooper();
        ExpandableListView list = (ExpandableListView) host.findViewById(R.id.fitsport_sport_list);
        list.expandGroup(0);
        // With group 0 expanded, flat position 1 is its first child, and position 0 is the group
        // header.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SportModelHistoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(77, open.getIntExtra("crc", 0));
    }

    /**
     * Today's step total, read from the app's own database.
     */
    private static int todaysSteps() {
        return SqlHelperUtil.getInstance(RuntimeEnvironment.getApplication()).getSport(DateUtil.getToday()).getStepCount();
    }

    private void tapSportSwitch(Activity main) {
        SettingsTestHelper.tap(main, R.id.fitsport_sport_switch);
        // Every switch tap asks for confirmation, and the positive button accepts.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** Sport mode open for the minutes, then closed: the day keeps its steps and the walk's; then a sync. */
    private void workout(Activity main, int minutes) {
        // Steps before the workout, so the check below counts only what this workout added.
        int before = todaysSteps();
        tapSportSwitch(main);
        // idleFor moves the looper clock by whole minutes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        // 90 steps a minute are expected: 180 for the two-minute workout and 90 for the one-minute
        // one.
        int walked = 90 * minutes;
        // The >= leaves room for other steps on the same day. The second check shows that closing
        // sport mode keeps them.
        assertTrue(todaysSteps() >= before + walked);
        tapSportSwitch(main);
        assertTrue(todaysSteps() >= before + walked);
        // Asking to connect to the watch's address starts the sync that saves the workout records.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("bbc_want_connect_device")
                .putExtra("ble_device_address", SimulatedWatch.ADDRESS));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void workoutsAreSavedAtTheNextSyncAndListed() throws InterruptedException {
        UserBean user = new UserBean();
        user.setAccount("fit@example.com");
        user.setOnlyOne(true);
        user.save();
        SpUtil.saveBoolean(context, "ble_is_binder", true);
        // The returned service is kept so the teardown can destroy it.
        watchLink = SettingsTestHelper.connectWatch(context);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // Opens the fitness tab, then the sport-mode page, the same way a user reaches the switch.
        SettingsTestHelper.tap(main, R.id.main_tab_fitness);
        SettingsTestHelper.tap(main, R.id.layout_sportmodel);
        workout(main, 2);
        // The list sorts by the start's wall-clock second, which idling the looper does not move.
        Thread.sleep(1000);
        workout(main, 1);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.fitsport_sport_list);
        list.expandGroup(0);
        // Both workouts are listed under one group.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // Flat position 1 is the first child of group 0.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(SportModelHistoryActivity.class, open).setup().get();
        // 90 steps is the one-minute workout's 90 × 1, so the later-started workout is listed
        // first.
        assertEquals(history.getString(R.string.register_goalsetting_step) + " 90" + history.getString(R.string.fgm_home_step_unit),
                ((TextView) history.findViewById(R.id.sport_model_step)).getText().toString());
    }
}
