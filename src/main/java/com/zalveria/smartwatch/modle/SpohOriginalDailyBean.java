package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One time slot of the watch's SpO2 (blood oxygen) record, stored by ActiveAndroid in table
 * "SpohOriginalDaily". It holds one value for each of the report's types: heart rate, sleep
 * activity, heart-rate variation, breath rate, low-SpO2, SpO2 and breath break, plus the
 * hypoxia grade. Date is the day it was recorded, BeyongDate the day whose report shows it; only
 * rows with isVailt true are shown.
 */
@Table(name = "SpohOriginalDaily")
public class SpohOriginalDailyBean extends Model {
    @Column(name = "Dates")
    String Date; //记录日期 yyyy-MM-dd
    @Column(name = "BeyongDates")
    String BeyongDate; //归属日期 yyyy-MM-dd
    @Column(name = "IsVailts")
    boolean isVailt; //是否有效
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "times")
    TimeBean mTime; //该时间段的时间，须先保存

    @Column(name = "heartValues")
    int heartValue; //心率
    @Column(name = "sleepValues")
    int sleepValue; //睡眠活动
    @Column(name = "rateVariations")
    int rateVariation; //心率变异
    @Column(name = "breathValues")
    int breathValue; //呼吸率
    @Column(name = "lowSpo2hValues")
    int lowSpo2hValue; //低氧
    @Column(name = "spo2hValues")
    int spo2hValue; //血氧
    @Column(name = "breathBreakValues")
    int breathBreakValue; //呼吸暂停
    @Column(name = "isHypoxias")
    int isHypoxia; //缺氧等级

    public SpohOriginalDailyBean() {
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getBeyongDate() {
        return BeyongDate;
    }

    public void setBeyongDate(String beyongDate) {
        BeyongDate = beyongDate;
    }

    public boolean isVailt() {
        return isVailt;
    }

    public void setVailt(boolean vailt) {
        isVailt = vailt;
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

    public TimeBean getmTime() {
        return mTime;
    }

    /**
     * Also sets Date (the recorded day) to the time's date. BeyongDate is left as it was.
     */
    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;
        if (mTime != null) {
            this.Date = mTime.getDateForDb();
        }
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getSleepValue() {
        return sleepValue;
    }

    public void setSleepValue(int sleepValue) {
        this.sleepValue = sleepValue;
    }

    public int getRateVariation() {
        return rateVariation;
    }

    public void setRateVariation(int rateVariation) {
        this.rateVariation = rateVariation;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

    public int getLowSpo2hValue() {
        return lowSpo2hValue;
    }

    public void setLowSpo2hValue(int lowSpo2hValue) {
        this.lowSpo2hValue = lowSpo2hValue;
    }

    public int getSpo2hValue() {
        return spo2hValue;
    }

    public void setSpo2hValue(int spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    public int getBreathBreakValue() {
        return breathBreakValue;
    }

    public void setBreathBreakValue(int breathBreakValue) {
        this.breathBreakValue = breathBreakValue;
    }

    public int getIsHypoxia() {
        return isHypoxia;
    }

    public void setIsHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    @Override
    public String toString() {
        return "SpohOriginalDailyBean{" +
                "Date='" + Date + '\'' +
                ", BeyongDate='" + BeyongDate + '\'' +
                ", isVailt=" + isVailt +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", mTime=" + mTime +
                ", heartValue=" + heartValue +
                ", sleepValue=" + sleepValue +
                ", rateVariation=" + rateVariation +
                ", breathValue=" + breathValue +
                ", lowSpo2hValue=" + lowSpo2hValue +
                ", spo2hValue=" + spo2hValue +
                ", breathBreakValue=" + breathBreakValue +
                ", isHypoxia=" + isHypoxia +
                '}';
    }
}
