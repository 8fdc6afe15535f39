package com.zalveria.smartwatch.modle;

import com.zalveria.smartwatch.ble.readmanager.Spo2hBreathBreakRemainHandler.SBBRStatus;

/**
 * The watch's sleep breath-pause reminder: on (1) or off (2), the lowest SpO2 in percent and the
 * pause in seconds that set it off, and what the reply it came in says.
 */
public class BreathBreakRemindBean {
    int openStatus;
    int minOxygen;
    int remindTime;
    SBBRStatus sbbrStatus = SBBRStatus.UNKONW;

    public BreathBreakRemindBean(int openStatus, int minOxygen, int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public SBBRStatus getSbbrStatus() {
        return sbbrStatus;
    }

    public void setSbbrStatus(SBBRStatus sbbrStatus) {
        this.sbbrStatus = sbbrStatus;
    }
}
