package com.zalveria.smartwatch.ble;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.MyApplication;
import com.zalveria.smartwatch.ble.readmanager.DeviceDataHandler;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.util.ConvertHelper;
import com.zalveria.smartwatch.util.SpUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import watchsim.SimulatedWatch;

/**
 * 蓝牙服务: the app's link to its watch. It connects when asked ("bbc_want_connect_device" with the
 * address) and to the last watch when it starts, keeps "ble_is_connect_device_success" and
 * broadcasts the connection states, writes each "bbc_batter_server" command ("ble_cmd") to the
 * watch and broadcasts each packet the watch sends as its reply action (WatchCmd). After
 * connecting it reads the watch's info and then its stored days, between "read_device_data_start"
 * and "read_device_data_finish". In debug mode (MyApplication.IS_DEBUG) it logs each command it
 * writes and each packet it gets, for the debug screen's log share.
 */
public class BleService extends Service implements WatchLink.Listener {
    private static final String TAG = BleService.class.getSimpleName();
    /** Days of stored data asked for: today and the two before, as the home screen shows. */
    private static final int READ_DAYS = 3;

    /**
     * The service that acts. Android runs one instance; where another is made without the first
     * being destroyed (as Robolectric tests do), the new one takes over and the old one goes quiet.
     */
    private static BleService sRunning;

    private WatchLink mLink;
    private boolean mConnected;
    private DeviceDataHandler mDataHandler;

    /**
     * The link to the watch: Android's Bluetooth, or the watch stand-in of stubs/ when
     * smartwatch.properties on the class path says "watch=simulated" (as it does on the test
     * class path of this machine, which has no watch).
     */
    public static WatchLink newLink(Context context, WatchLink.Listener listener) {
        Properties setting = new Properties();
        try (InputStream in = BleService.class.getResourceAsStream("/smartwatch.properties")) {
            if (in != null) {
                setting.load(in);
            }
        } catch (IOException e) {
            Logger.t(TAG).e("smartwatch.properties: " + e.getMessage());
        }
        return "simulated".equals(setting.getProperty("watch"))
                ? new SimulatedWatch(context, listener) : new GattWatchLink(context, listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (sRunning != null) {
            sRunning.onDestroy();
        }
        sRunning = this;
        mLink = newLink(this, this);
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", false);
        IntentFilter filter = new IntentFilter(BleBroadCast.WRITE_COMMAND);
        filter.addAction(BleBroadCast.WANT_CONNECT_DEVICE);
        filter.addAction(BleBroadCast.WANT_DISCONNECTING_DEVICE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        String address = SpUtil.getString(this, "ble_last_connect_address", "");
        if (!TextUtils.isEmpty(address)) {
            connect(address);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mLink.disconnect();
        if (sRunning == this) {
            sRunning = null;
        }
        super.onDestroy();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BleBroadCast.WRITE_COMMAND.equals(action)) {
                byte[] cmd = intent.getByteArrayExtra(BleIntentPut.BLE_CMD);
                Logger.t(TAG).i("write " + ConvertHelper.byte2HexForShow(cmd) + " connected=" + mConnected);
                if (mConnected && cmd != null && cmd.length > 0) {
                    write(cmd);
                }
            } else if (BleBroadCast.WANT_CONNECT_DEVICE.equals(action)) {
                connect(intent.getStringExtra(BleIntentPut.BLE_DEVICE_ADDRESS));
            } else if (BleBroadCast.WANT_DISCONNECTING_DEVICE.equals(action)) {
                mLink.disconnect();
            }
        }
    };

    private void connect(String address) {
        if (mConnected) {
            mLink.disconnect();
        }
        broadcast(BleBroadCast.CONNECTING_DEVICE, null);
        mLink.connect(address);
    }

    @Override
    public void onFound(String name, String address) {
    }

    @Override
    public void onConnectionChange(boolean connected) {
        if (sRunning != this) {
            return;
        }
        mConnected = connected;
        mDataHandler = null;
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", connected);
        broadcast(connected ? BleBroadCast.CONNECTED_DEVICE_SUCCESS : BleBroadCast.DISCONNECTED_DEVICE_SUCCESS, null);
        if (connected) {
            write(new byte[]{WatchCmd.DEVICE_INFO});
        }
    }

    @Override
    public void onNotify(byte[] value) {
        if (sRunning != this) {
            return;
        }
        log(SputilVari.FILE_NAME_CHANGE, value);
        byte code = value[0];
        if (code == WatchCmd.DEVICE_INFO) {
            saveDeviceInfo(value);
            mDataHandler = new DeviceDataHandler(this);
            broadcast(BleBroadCast.READ_DEVICE_DATA_START, null);
            write(new byte[]{WatchCmd.READ_DATA, READ_DAYS});
        } else if (code >= WatchCmd.READ_DATA && code <= WatchCmd.DATA_END) {
            if (mDataHandler != null && mDataHandler.saveData(value)) {
                mDataHandler = null;
                broadcast(BleBroadCast.READ_DEVICE_DATA_FINISH, null);
                broadcast(BleBroadCast.ORIGINAL_DATE_UPDATE, null);
                write(new byte[]{WatchCmd.SPORT_NOW});
            }
        } else {
            broadcast(WatchCmd.replyAction(code), value);
        }
    }

    private void write(byte[] cmd) {
        log(SputilVari.FILE_NAME_WRITE, cmd);
        mLink.write(cmd);
    }

    /** In debug mode, appends a line with the time and the bytes to the log file. */
    private static void log(String path, byte[] bytes) {
        if (!MyApplication.IS_DEBUG) {
            return;
        }
        new File(path).getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(path, true)) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            writer.write(time + " " + ConvertHelper.byte2HexForShow(bytes) + "\n");
        } catch (IOException e) {
            Logger.t(TAG).e(path + ": " + e.getMessage());
        }
    }

    /**
     * [1..2] the device number, [3..4] the version, [5..6] one bit per function in the order of
     * WatchCmd.FUNCTION_KEYS, [7] the battery level.
     */
    private void saveDeviceInfo(byte[] value) {
        SpUtil.saveString(this, "ble_device_number", String.valueOf(ConvertHelper.bytesToInt(value, 1, 2)));
        SpUtil.saveString(this, "ble_device_version", value[3] + "." + value[4]);
        int functions = ConvertHelper.bytesToInt(value, 5, 2);
        for (int i = 0; i < WatchCmd.FUNCTION_KEYS.length; i++) {
            SpUtil.saveBoolean(this, WatchCmd.FUNCTION_KEYS[i], (functions >> i & 1) == 1);
        }
        // The cards of the home screen read their own keys for the same functions.
        SpUtil.saveBoolean(this, "is_have_connect_bp_device", SpUtil.getBoolean(this, "fuction_bp", false));
        SpUtil.saveBoolean(this, "fuction_spo2h_show", SpUtil.getBoolean(this, "fuction_spo2h", false));
        SpUtil.saveBoolean(this, "ecg_function_connect", SpUtil.getBoolean(this, "ecg_function", false));
        SpUtil.saveInt(this, "ble_battery_level", value[7]);
        broadcast(BleBroadCast.BATTERY_UPDATE_LEVEL, value);
    }

    private void broadcast(String action, byte[] value) {
        Intent intent = new Intent(action);
        if (value != null) {
            intent.putExtra(BleIntentPut.BLE_CMD, value);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
