package com.zalveria.smartwatch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalveria.smartwatch.ble.BleService;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.wheelview.LoopView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import watchsim.SimulatedWatch;

/** What the settings screens' tests do as a user: connect the watch stand-in, tap, pick, watch the commands. */
public final class SettingsTestHelper {
    private SettingsTestHelper() {
    }

    /** The app's Bluetooth service connects to the watch stand-in, as after a search. */
    public static BleService connectWatch(Context context) {
        SpUtil.saveString(context, "ble_last_connect_address", SimulatedWatch.ADDRESS);
        BleService service = Robolectric.setupService(BleService.class);
        ShadowLooper.idleMainLooper();
        return service;
    }

    /** Every command the screens send to the watch from now on. */
    public static List<byte[]> recordCommands(Context context) {
        final List<byte[]> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent.getByteArrayExtra("ble_cmd"));
            }
        }, new IntentFilter("bbc_batter_server"));
        return sent;
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Turns the open picker's wheels to these values and presses OK. */
    public static void pick(String... values) {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup wheels = (ViewGroup) pop.getContentView().findViewById(R.id.pop_wheels);
        for (int i = 0; i < values.length; i++) {
            ((LoopView) wheels.getChildAt(i)).setSelected(values[i]);
        }
        tap(pop.getContentView().findViewById(R.id.pop_ok));
    }
}
