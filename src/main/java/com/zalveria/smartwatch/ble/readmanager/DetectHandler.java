package com.zalveria.smartwatch.ble.readmanager;

import android.content.Context;

import com.zalveria.smartwatch.ble.WatchCmd;

/**
 * Starts and stops one of the watch's measurements (WatchCmd.DETECT: heart rate, blood pressure,
 * SpO2, fatigue, breathing rate) and reads its "detect_oprate" replies.
 */
public class DetectHandler {
    public static final int KIND_HEART = 1;
    public static final int KIND_BP = 2;
    public static final int KIND_SPO2H = 3;
    public static final int KIND_FTG = 4;
    public static final int KIND_BREATH = 5;

    private final Context mContext;
    private final int kind;

    public DetectHandler(Context context, int kind) {
        this.mContext = context;
        this.kind = kind;
    }

    public void start() {
        WatchCmd.send(mContext, new byte[]{WatchCmd.DETECT, (byte) kind, 1});
    }

    public void stop() {
        WatchCmd.send(mContext, new byte[]{WatchCmd.DETECT, (byte) kind, 0});
    }

    /**
     * The progress % and the two values ([3], and [4] the low pressure) of a reply of this
     * measurement, or null for any other bytes.
     */
    public int[] handler(byte[] data) {
        if (data == null || data.length < 5 || data[0] != WatchCmd.DETECT || data[1] != kind) {
            return null;
        }
        return new int[]{data[2] & 0xff, data[3] & 0xff, data[4] & 0xff};
    }
}
