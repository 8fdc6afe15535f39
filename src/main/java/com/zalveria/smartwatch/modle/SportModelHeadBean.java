package com.zalveria.smartwatch.modle;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

/**
 * Summary of one sport-mode workout from the watch, stored by ActiveAndroid in table
 * "SportModelHead" and identified by crc within one owner. isHide 1 hides it from the list
 * without deleting it. Sorting puts the newest workout first.
 */
@Table(name = "SportModelHead")
public class SportModelHeadBean extends Model implements Comparable<SportModelHeadBean> {
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "crcs")
    int crc; //运动校验码
    @Column(name = "isHides")
    int isHide; //1:已隐藏
    @Column(name = "startTimes")
    TimeBean startTime; //开始时间，须先保存
    @Column(name = "stopTimes")
    TimeBean stopTime; //结束时间，须先保存
    @Column(name = "averrates")
    int averrate; //平均心率
    @Column(name = "stepCounts")
    int stepCount; //步数
    @Column(name = "kcals")
    double kcal; //卡路里

    public SportModelHeadBean() {
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress == null ? "" : BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public TimeBean getStartTime() {
        return startTime;
    }

    /**
     * Also sets Date to the start's date, so the workout is found by the day it began.
     */
    public void setStartTime(TimeBean startTime) {
        this.startTime = startTime;
        if (startTime != null) {
            this.Date = startTime.getDateForDb();
        }
    }

    public TimeBean getStopTime() {
        return stopTime;
    }

    public void setStopTime(TimeBean stopTime) {
        this.stopTime = stopTime;
    }

    public int getAverrate() {
        return averrate;
    }

    public void setAverrate(int averrate) {
        this.averrate = averrate;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    /**
     * Calories with one decimal, rounded half up: 12.34 gives "12.3".
     */
    public String getKcalStr() {
        return BigDecimal.valueOf(kcal).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Time from start to stop as "HH:mm:ss", for example 1 h 5 min 3 s gives "01:05:03".
     * Missing times, or a stop before the start, give "00:00:00".
     */
    public String getSportTimeStr() {
        long seconds = 0;
        if (startTime != null && stopTime != null) {
            seconds = (toMillis(stopTime) - toMillis(startTime)) / 1000;
            if (seconds < 0) {
                seconds = 0;
            }
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return two(hours) + ":" + two(minutes) + ":" + two(secs);
    }

    private static long toMillis(TimeBean time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay(),
                time.getHour(), time.getMinute(), time.getSecond());
        return calendar.getTimeInMillis();
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Newest first, by the start time to the second; workouts without a start go last.
     */
    @Override
    public int compareTo(@NonNull SportModelHeadBean another) {
        String mine = startTime == null ? null : startTime.getDateAndClockAndSecondForDb();
        String other = another.startTime == null ? null : another.startTime.getDateAndClockAndSecondForDb();
        if (mine == null || other == null) {
            return mine == null ? (other == null ? 0 : 1) : -1;
        }
        return other.compareTo(mine);
    }

    @Override
    public String toString() {
        return "SportModelHeadBean{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", crc=" + crc +
                ", isHide=" + isHide +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", averrate=" + averrate +
                ", stepCount=" + stepCount +
                ", kcal=" + kcal +
                '}';
    }
}
