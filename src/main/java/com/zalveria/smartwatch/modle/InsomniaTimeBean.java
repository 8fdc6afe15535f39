package com.zalveria.smartwatch.modle;

/**
 * Plain holder for one insomnia interval inside a sleep, as the two ints SleepInfoBean stores in
 * its start and stop JSON arrays. Nothing checks that start is before stop.
 */
public class InsomniaTimeBean {
    int startTime; //失眠开始时间
    int stopTime;  //失眠结束时间

    public InsomniaTimeBean(int startTime, int stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStopTime() {
        return stopTime;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }

    @Override
    public String toString() {
        return "InsomniaTimeBean{" +
                "startTime=" + startTime +
                ", stopTime=" + stopTime +
                '}';
    }
}
