package com.zalveria.smartwatch.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.zalveria.smartwatch.ble.WatchCmd;

/**
 * What the app knows of the connected watch: the values its device-info reply left in the
 * preferences, and the person-setting command built from the app's settings.
 */
public class BleInfoUtil {

    /** The watch's model number; "" before a watch has told it. */
    public static String getDeviceNumber(Context context) {
        return SpUtil.getString(context, "ble_device_number", "");
    }

    /**
     * The person-setting (B8) command with the app's current settings: [2] distance unit (1 km,
     * 2 mile), [3] clock (1 = 24 h, 2 = 12 h), [10] low-SpO2 reminder (1 on, 2 off). 20 bytes.
     */
    public static byte[] getB8Cmd(Context context) {
        byte[] cmd = new byte[20];
        cmd[0] = WatchCmd.PERSON_SETTING;
        cmd[1] = 1;
        cmd[2] = (byte) (SpUtil.getBoolean(context, "is_open_fuction_inch", false) ? 2 : 1);
        cmd[3] = (byte) (DateFormat.is24HourFormat(context) ? 1 : 2);
        cmd[10] = (byte) (SpUtil.getBoolean(context, "is_open_spoh2_low_remain", false) ? 1 : 2);
        return cmd;
    }

    /** Whether the watch measures heart rate, so the home screen shows the heart section. */
    public static boolean isShowHeartDetect(Context context) {
        return SpUtil.getBoolean(context, "is_have_fuction_heart_detect", false);
    }

    /**
     * Whether the watch has the newer screens, whose measurements start from the home screen's
     * shortcut row instead of from the history screens.
     */
    public static boolean isShowNewView(Context context) {
        return SpUtil.getBoolean(context, "is_show_new_view", false);
    }
}
