/*
 * An in-memory, unsaved holder built in two steps. The constructor takes the values from the
 * watch's result packet, and state, duration, time, signals and maxPower are filled in afterwards
 * through setters. The arrays are stored and returned as the same references, so changes made by a
 * caller show through in the object.
 */
package com.zalveria.smartwatch.modle;

/**
 * The result of an ECG test started from the app: the watch's result packet (eight diagnosis
 * codes, averages, lead sign) and what the app adds at the end (duration, signals, time, state).
 * An HRV of 255 means none.
 */
public class EcgResult {
    /**
     * Only the no-argument constructor keeps this eight-slot array. The other constructor replaces
     * it with whatever array it is given, null included.
     */
    int[] result8 = new int[8];
    int type;
    int state;
    /**
     * Zero until setDuration is called. The packet constructor does not set it.
     */
    int duration;
    int aveResRate;
    int aveHeart;
    int aveHrv;
    int aveQT;
    int leadSign;
    int progress;
    TimeBean timeBean;
    int[] originSign;
    int[] filterSignals;
    String[] maxPower;

    public EcgResult() {
    }

    /**
     * The parameter order is aveHeart, aveHrv, aveQT, aveResRate, which differs from the field
     * order. Callers must pass the values in this order, or the averages end up in the wrong
     * fields.
     */
    public EcgResult(int[] result8, int type, int aveHeart, int aveHrv, int aveQT, int aveResRate, int leadSign, int progress) {
        this.result8 = result8;
        this.type = type;
        this.aveHeart = aveHeart;
        this.aveHrv = aveHrv;
        this.aveQT = aveQT;
        this.aveResRate = aveResRate;
        this.leadSign = leadSign;
        this.progress = progress;
    }

    public int[] getResult8() {
        return result8;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAveResRate() {
        return aveResRate;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public int getLeadSign() {
        return leadSign;
    }

    public int getProgress() {
        return progress;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public int[] getOriginSign() {
        return originSign;
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    public int[] getFilterSignals() {
        return filterSignals;
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }

    public String[] getMaxPower() {
        return maxPower;
    }

    public void setMaxPower(String[] maxPower) {
        this.maxPower = maxPower;
    }
}
