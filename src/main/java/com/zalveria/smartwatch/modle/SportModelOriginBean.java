/*
 * Maps one minute of a workout's raw data to a row through ActiveAndroid. The owner columns and
 * crc come first, followed by that minute's values. Rows of one workout share crc with its
 * SportModelHeadBean, and minute orders them from 0. The setters store values as given, except the
 * address setter, which turns null into an empty string.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Raw data of one sport-mode workout, one row per minute, stored by ActiveAndroid in table
 * "SportModelOrigin". crc ties the rows to the workout's SportModelHeadBean.
 */
@Table(name = "SportModelOrigin")
public class SportModelOriginBean extends Model {
    /**
     * The caller sets this directly. Unlike SportModelHeadBean, which takes its date from its
     * start time, nothing here derives it from a time.
     */
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind; //是否绑定
    /**
     * A plain int, not a reference to the head row. Both tables carry the same crc, and it is
     * unique only within one owner, so a lookup pairs it with address or account.
     */
    @Column(name = "crcs")
    int crc; //运动校验码

    public SportModelOriginBean() {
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

    //运动中每分钟的数据
    @Column(name = "minutes")
    int minute; //运动开始后的第几分钟, 从0起
    @Column(name = "stepValues")
    int stepValue; //该分钟步数
    @Column(name = "rateValues")
    int rateValue; //该分钟心率
    /**
     * Kilometres covered in this minute alone, not a running total. A workout's distance up to
     * some minute is the sum of the earlier rows.
     */
    @Column(name = "disValues")
    double disValue; //该分钟距离(公里)
    @Column(name = "kcalValues")
    double kcalValue; //该分钟卡路里
    /**
     * Set to 1 when the minute was paused. A row whose setter is never called stores 0, the int
     * default.
     */
    @Column(name = "isPauses")
    int isPause; //1:该分钟暂停

    public int getMinute() {
        return minute;
    }

    /**
     * Stored as given. Nothing checks it against the workout's length, and nothing stops two rows
     * with the same crc and minute, so saving the same minute twice adds a second row.
     */
    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public double getKcalValue() {
        return kcalValue;
    }

    public void setKcalValue(double kcalValue) {
        this.kcalValue = kcalValue;
    }

    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    /**
     * Includes every column, the account among them, for logging.
     */
    @Override
    public String toString() {
        return "SportModelOriginBean{" +
                "Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", crc=" + crc +
                ", minute=" + minute +
                ", stepValue=" + stepValue +
                ", rateValue=" + rateValue +
                ", disValue=" + disValue +
                ", kcalValue=" + kcalValue +
                ", isPause=" + isPause +
                '}';
    }
}
