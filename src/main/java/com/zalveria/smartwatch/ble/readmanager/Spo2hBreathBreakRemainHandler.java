package com.zalveria.smartwatch.ble.readmanager;

import android.content.Context;

import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.BreathBreakRemindBean;

/**
 * 睡眠呼吸暂停提醒: reads and sets the watch's breath-pause reminder; the watch answers with
 * "spo2h_breath_break_remind_oprate".
 */
public class Spo2hBreathBreakRemainHandler {
    public enum SBBRStatus {
        SETTING_SUCCESS, SETTING_FAIL, READ_SUCCESS, READ_FAIL, UNKONW
    }

    private final Context mContext;

    public Spo2hBreathBreakRemainHandler(Context context) {
        mContext = context;
    }

    public void readSBBR() {
        WatchCmd.send(mContext, new byte[]{WatchCmd.SBBR, 2});
    }

    public void settingSBBR(BreathBreakRemindBean bean) {
        WatchCmd.send(mContext, new byte[]{WatchCmd.SBBR, 1, (byte) bean.getOpenStatus(),
                (byte) bean.getMinOxygen(), (byte) bean.getRemindTime()});
    }

    /**
     * The watch's reminder as the reply gives it; byte 1 tells a setting from a read, byte 2 whether
     * it was done.
     */
    public BreathBreakRemindBean handler(byte[] data) {
        BreathBreakRemindBean bean = new BreathBreakRemindBean(data[3], data[4] & 0xFF, data[5] & 0xFF);
        boolean done = data[2] == 1;
        if (data[1] == 1) {
            bean.setSbbrStatus(done ? SBBRStatus.SETTING_SUCCESS : SBBRStatus.SETTING_FAIL);
        } else if (data[1] == 2) {
            bean.setSbbrStatus(done ? SBBRStatus.READ_SUCCESS : SBBRStatus.READ_FAIL);
        }
        return bean;
    }
}
