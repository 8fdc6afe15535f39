/*
 * An ActiveAndroid row that records one day together with a device address and a bind flag. It has
 * no account column, so a row is tied to the device rather than to a user. The address is kept
 * non-null through the setter and getter.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Marks a day's data as read from a device, stored by ActiveAndroid in table
 * "DateVersionRead". SqlHelperUtil.updateSuccessClearReadVersion clears a device's rows.
 */
@Table(name = "DateVersionRead")
public class DateVersionRead extends Model {
    /**
     * Plain text that is not validated. Rows are matched on this exact text, so the format callers
     * use must stay consistent.
     */
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind; //是否绑定

    public DateVersionRead() {
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * Returns "" for null so address comparisons need no null check.
     */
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

    @Override
    public String toString() {
        return "DateVersionRead{" +
                "Date='" + Date + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }
}
