package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Calendar;

/**
 * A point in time, stored by ActiveAndroid in table "TimeBean". Other models keep it as a column,
 * which stores this row's id, so it must be saved before the model that refers to it.
 * Month is 1..12 and hour 0..23. All strings use ASCII digits, padded to two places (year to four).
 */
@Table(name = "TimeBean")
public class TimeBean extends Model {
    @Column(name = "years")
    int year;
    @Column(name = "months")
    int month; // 1..12
    @Column(name = "days")
    int day;
    @Column(name = "hours")
    int hour; // 0..23
    @Column(name = "minutes")
    int minute;
    @Column(name = "seconds")
    int second;

    public TimeBean() {
    }

    /**
     * A date at 00:00:00.
     */
    public TimeBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    //系统当前年
    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    //系统当前月 1..12
    public static int getSysMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    //系统当前日
    public static int getSysDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets all six fields from the phone clock, read once so they belong to the same instant.
     */
    public void setCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    /**
     * "yyyy-MM-dd", the format of the Dates columns.
     */
    public String getDateForDb() {
        return four(year) + "-" + two(month) + "-" + two(day);
    }

    /**
     * "yyyy-MM-dd HH:mm"
     */
    public String getDateAndClockForDb() {
        return getDateForDb() + " " + getColck();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public String getDateAndClockForSleepSecond() {
        return getDateAndClockAndSecondForDb();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public String getDateAndClockAndSecondForDb() {
        return getDateForDb() + " " + getColckAndSecond();
    }

    /**
     * 24小时制 "HH:mm"
     */
    public String getColck() {
        return two(hour) + ":" + two(minute);
    }

    /**
     * 12小时制 "hh:mm AM" / "hh:mm PM": 00:xx is 12:xx AM, 12:xx is 12:xx PM.
     */
    public String getColck12() {
        int hour12 = hour % 12;
        if (hour12 == 0) {
            hour12 = 12;
        }
        return two(hour12) + ":" + two(minute) + (hour < 12 ? " AM" : " PM");
    }

    /**
     * "HH:mm:ss"
     */
    public String getColckAndSecond() {
        return getColck() + ":" + two(second);
    }

    /**
     * Minutes since midnight: 13:30 gives 810.
     */
    public int getHMValue() {
        return hour * 60 + minute;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    private static String two(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    private static String four(int value) {
        String text = String.valueOf(value);
        while (value >= 0 && text.length() < 4) {
            text = "0" + text;
        }
        return text;
    }

    @Override
    public String toString() {
        return getDateAndClockAndSecondForDb();
    }
}
