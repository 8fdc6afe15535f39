/*
 * An ActiveAndroid row that ties one reading to its owner through Account, BluetoothAddress and
 * isBind. The setters and getters keep the address from being null, and setTime keeps Date in step
 * with the measuring time. compareTo gives the newest-first order for sorting readings in a list.
 */
package com.zalveria.smartwatch.modle;

import android.support.annotation.NonNull;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One blood-pressure reading, stored by ActiveAndroid in table "BP". Sorting puts the newest
 * reading first.
 */
@Table(name = "BP")
public class BPBean extends Model implements Comparable<BPBean> {
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    /**
     * Starts as "" and the setter maps null to "". Comparisons on the address then need no null
     * check.
     */
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "times")
    TimeBean time; //测量时间，须先保存
    @Column(name = "highValues")
    int highValue; //高压
    @Column(name = "lowValues")
    int lowValue; //低压

    public BPBean() {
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
        // The getter also maps null to "", which covers a null that reaches the field other than
        // through the setter.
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
     * Also sets Date to the time's date, so the reading is found by that day.
     */
    public void setTime(TimeBean time) {
        this.time = time;
        // A null time leaves Date unchanged rather than clearing it, so an old Date can remain
        // after the time is removed.
        if (time != null) {
            this.Date = time.getDateForDb();
        }
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    /**
     * Newest first, by the measuring time to the second; readings without a time go last.
     */
    @Override
    public int compareTo(@NonNull BPBean another) {
        // Both times are turned into their database text and compared as strings. The order
        // matches time only as far as that text sorts the way the time it encodes does.
        String mine = time == null ? null : time.getDateAndClockAndSecondForDb();
        String other = another.time == null ? null : another.time.getDateAndClockAndSecondForDb();
        if (mine == null || other == null) {
            // Traced: this has no time and the other does, so the result is 1 and this goes after.
            // This has a time and the other does not, so the result is -1 and this goes first.
            // Neither has a time, so the result is 0.
            return mine == null ? (other == null ? 0 : 1) : -1;
        }
        // Arguments are swapped to reverse the order. If this time's text sorts after the other's,
        // the result is negative, so the later reading comes first.
        return other.compareTo(mine);
    }

    @Override
    public String toString() {
        return "BPBean{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", time=" + time +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                '}';
    }
}
