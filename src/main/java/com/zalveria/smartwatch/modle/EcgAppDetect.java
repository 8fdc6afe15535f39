package com.zalveria.smartwatch.modle;

/**
 * One middle packet of an ECG test started from the app: the live heart rate, HRV (0 or 255 =
 * none), RR interval, breath rate and QTc, the watch's state (0 = testing, else busy), the
 * progress 0..100 and the lead (1 = off).
 */
public class EcgAppDetect {
    int hr1;
    int hrv;
    int rr1;
    int br1;
    int qtc;
    int deviceState;
    int progress;
    int wear;

    public EcgAppDetect(int hr1, int hrv, int rr1, int br1, int qtc, int deviceState, int progress, int wear) {
        this.hr1 = hr1;
        this.hrv = hrv;
        this.rr1 = rr1;
        this.br1 = br1;
        this.qtc = qtc;
        this.deviceState = deviceState;
        this.progress = progress;
        this.wear = wear;
    }

    public int getHr1() {
        return hr1;
    }

    public int getHrv() {
        return hrv;
    }

    public int getRr1() {
        return rr1;
    }

    public int getBr1() {
        return br1;
    }

    public int getQtc() {
        return qtc;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getProgress() {
        return progress;
    }

    public int getWear() {
        return wear;
    }
}
