/*
 * Runs the BLE service against a simulated watch and follows it through local broadcasts. The scan
 * screen finds the one watch, and a tap on it connects. The tests then check the saved connection
 * state, the replies to commands and the days read from the watch. Before each test a user is
 * saved, the service is created and a listener is registered. The listener logs each action in
 * order in heard and keeps the command bytes of the last broadcast. After each test the listener
 * is unregistered and the service and any scan screen are destroyed.
 */
package com.zalveria.smartwatch.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.connected.SendMessageActivity;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.BleInfoUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import watchsim.SimulatedWatch;

@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private byte[] lastReply;
    private ServiceController<BleService> service;
    private ActivityController<BleScanActivity> scanScreen;

    @Before
    public void serviceAndListener() {
        UserBean user = new UserBean();
        user.setAccount("ann@example.com");
        user.setOnlyOne(true);
        user.save();
        service = Robolectric.buildService(BleService.class).create();
        IntentFilter filter = new IntentFilter();
        // replyAction gives each of the women and message commands its own reply action, so their
        // replies are heard apart from the general setting reply.
        for (String action : new String[]{BleBroadCast.CONNECTED_DEVICE_SUCCESS, BleBroadCast.DISCONNECTED_DEVICE_SUCCESS,
                BleBroadCast.READ_DEVICE_DATA_START, BleBroadCast.READ_DEVICE_DATA_FINISH, "person_watch_setting_oprate",
                WatchCmd.replyAction(WatchCmd.WOMEN), WatchCmd.replyAction(WatchCmd.MESSAGE)}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(listener, filter);
    }

    /** Hears the connection and reading broadcasts; at each reading one it notes whether yesterday's steps are saved. */
    private final BroadcastReceiver listener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            heard.add(intent.getAction());
            // Every broadcast overwrites lastReply, with null when it carries no command bytes, so
            // a check must read it right after the send it concerns.
            lastReply = intent.getByteArrayExtra(BleIntentPut.BLE_CMD);
            if (intent.getAction().startsWith("read_device_data")) {
                // Logged right after the reading action, so heard shows whether yesterday's sport
                // row existed at the start and at the finish.
                heard.add("yesterday's steps " + (SqlHelperUtil.getInstance(c).getSport(yesterday()) != null));
            }
        }
    };

    private static String yesterday() {
        return DateUtil.getOffsetDate(DateUtil.getToday(), -1);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Idling delivers the broadcast and runs whatever the service posts in response before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The broadcast manager outlives the test, so its receivers go with it. */
    @After
    public void stop() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(listener);
        service.destroy();
        if (scanScreen != null) {
            scanScreen.destroy();
        }
    }

    private void connectFromScanScreen() {
        scanScreen = Robolectric.buildActivity(BleScanActivity.class).setup();
        BleScanActivity activity = scanScreen.get();
        ShadowLooper.idleMainLooper();
        ListView list = activity.mListView;
        // The scan list must hold exactly one entry, the simulated watch. Clicking it connects and
        // finishes the screen.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheFoundWatchConnectsAndRemembersIt() {
        connectFromScanScreen();
        assertEquals(BleBroadCast.CONNECTED_DEVICE_SUCCESS, heard.get(0));
        assertEquals(SimulatedWatch.ADDRESS, SpUtil.getString(context, "ble_last_connect_address", ""));
        assertTrue(SpUtil.getBoolean(context, "ble_is_connect_device_success", false));
        assertTrue(SpUtil.getBoolean(context, "ble_is_binder", false));
        // The test never stores "101"; the value is read back after the connection to the
        // simulated watch.
        assertEquals("101", BleInfoUtil.getDeviceNumber(context));
    }

    @Test
    public void disconnectingBroadcastsTheDisconnectedState() {
        connectFromScanScreen();
        send(new Intent(BleBroadCast.WANT_DISCONNECTING_DEVICE));
        assertEquals(BleBroadCast.DISCONNECTED_DEVICE_SUCCESS, heard.get(heard.size() - 1));
        assertFalse(SpUtil.getBoolean(context, "ble_is_connect_device_success", true));
    }

    @Test
    public void aCommandGetsItsReply() {
        connectFromScanScreen();
        byte[] cmd = BleInfoUtil.getB8Cmd(context);
        // Takes the settings command built from stored preferences and sets byte 10 to 1. The
        // reply must echo 1 at byte 10 and carry 1 at byte 1.
        cmd[10] = 1;
        send(new Intent(BleBroadCast.WRITE_COMMAND).putExtra(BleIntentPut.BLE_CMD, cmd));
        assertEquals("person_watch_setting_oprate", heard.get(heard.size() - 1));
        assertEquals(1, lastReply[1]);
        assertEquals(1, lastReply[10]);

        // The women's status and a pushed message are answered as settings, not as stored data or steps.
        new FragmentWomanStatusUtil(context).openWomenStatus();
        Robolectric.setupActivity(SendMessageActivity.class).findViewById(R.id.send_social).performClick();
        ShadowLooper.idleMainLooper();
        // The women reply comes second to last and the message reply last, each under its own
        // reply action.
        assertEquals(WatchCmd.replyAction(WatchCmd.WOMEN), heard.get(heard.size() - 2));
        assertEquals(WatchCmd.replyAction(WatchCmd.MESSAGE), heard.get(heard.size() - 1));
        assertEquals(1, lastReply[1]);
    }

    @Test
    public void storedDaysAreSavedBetweenReadStartAndFinish() {
        connectFromScanScreen();
        // The order around the read is start, steps absent, finish, steps present, so the days are
        // saved between the two broadcasts.
        int start = heard.indexOf(BleBroadCast.READ_DEVICE_DATA_START);
        assertEquals("yesterday's steps false", heard.get(start + 1));
        assertEquals(BleBroadCast.READ_DEVICE_DATA_FINISH, heard.get(start + 2));
        assertEquals("yesterday's steps true", heard.get(start + 3));
        // A second reading replaces the days instead of adding them again.
        send(new Intent(BleBroadCast.WANT_CONNECT_DEVICE).putExtra(BleIntentPut.BLE_DEVICE_ADDRESS, SimulatedWatch.ADDRESS));
        SqlHelperUtil util = SqlHelperUtil.getInstance(context);
        // 48 half-hour rows fill one day (24 × 2). After the second read the counts stay at 48,
        // 12, 1, 48 and 48 rather than doubling.
        assertEquals(48, util.getHalfRate(yesterday()).size());
        assertEquals(12, util.getBP(yesterday()).size());
        assertEquals(1, util.getSleepV1List(yesterday()).size());
        assertEquals(48, SqlHelperUtil.getOriginSpo2hShow(yesterday()).size());
        assertEquals(48, util.getHRVShow(yesterday()).size());
        assertTrue(BaseUtil.getHRVScore(BaseUtil.getRRArr(util.getHRVShow(yesterday()))) < 100);
        // A day with no sport row gives null, not an empty row.
        assertNull(util.getSport(DateUtil.getOffsetDate(DateUtil.getToday(), -3)));
    }
}
