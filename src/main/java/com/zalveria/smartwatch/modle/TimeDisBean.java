package com.zalveria.smartwatch.modle;

/**
 * 两个时间之差: whole hours, then the minutes and seconds left over.
 */
public class TimeDisBean {
    long hour;
    int min;
    int s;

    public TimeDisBean(long hour, int min, int s) {
        this.hour = hour;
        this.min = min;
        this.s = s;
    }

    public long getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getS() {
        return s;
    }
}
