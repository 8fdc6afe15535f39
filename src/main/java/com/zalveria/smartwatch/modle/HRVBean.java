package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;

/**
 * One HRV record from the watch, stored by ActiveAndroid in table "HRV": its time, the HRV value
 * and the RR intervals measured in it. The RR intervals are kept as a JSON int array in a text
 * column, since the table has no array type.
 */
@Table(name = "HRV")
public class HRVBean extends Model {
    private static final Gson GSON = new Gson();

    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "times")
    TimeBean mTime; //记录时间，须先保存
    @Column(name = "hrvValues")
    int hrvValue; //HRV值
    @Column(name = "rrValues")
    String rrValue; //RR间期的JSON数组

    public HRVBean() {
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

    public TimeBean getmTime() {
        return mTime;
    }

    /**
     * Also sets Date to the time's date, so the record is found by that day.
     */
    public void setmTime(TimeBean mTime) {
        this.mTime = mTime;
        if (mTime != null) {
            this.Date = mTime.getDateForDb();
        }
    }

    public int getHrvValue() {
        return hrvValue;
    }

    public void setHrvValue(int hrvValue) {
        this.hrvValue = hrvValue;
    }

    /**
     * The RR intervals; an empty array when none were stored.
     */
    public int[] getRrValues() {
        if (rrValue == null || rrValue.isEmpty()) {
            return new int[0];
        }
        int[] values = GSON.fromJson(rrValue, int[].class);
        return values == null ? new int[0] : values;
    }

    /**
     * Null stores no intervals.
     */
    public void setRrValues(int[] rrValues) {
        this.rrValue = rrValues == null ? null : GSON.toJson(rrValues);
    }

    @Override
    public String toString() {
        return "HRVBean{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", mTime=" + mTime +
                ", hrvValue=" + hrvValue +
                ", rrValue=" + rrValue +
                '}';
    }
}
