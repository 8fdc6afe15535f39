package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One half-hour slot of a day with its step count and heart rate, stored by ActiveAndroid in table
 * "HalfHourRate". The slot is time.getHMValue()/30.
 */
@Table(name = "HalfHourRate")
public class HalfHourRate extends Model {
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "times")
    TimeBean time; //半小时的时间点，须先保存
    @Column(name = "stepValues")
    int stepValue; //半小时步数
    @Column(name = "rates")
    int rate; //半小时心率

    public HalfHourRate() {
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

    public TimeBean getTime() {
        return time;
    }

    /**
     * Also sets Date to the time's date, so the row is found by that day.
     */
    public void setTime(TimeBean time) {
        this.time = time;
        if (time != null) {
            this.Date = time.getDateForDb();
        }
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "HalfHourRate{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", time=" + time +
                ", stepValue=" + stepValue +
                ", rate=" + rate +
                '}';
    }
}
