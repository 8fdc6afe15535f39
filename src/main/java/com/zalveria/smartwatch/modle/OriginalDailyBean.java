/*
 * Maps one owner's raw-data record for a day to a row through ActiveAndroid. It carries only the
 * columns that locate the record: day, account, Bluetooth address and bind state. No column is
 * marked unique, so saving two new beans for the same day stores two rows.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One day's original (raw) data record of a device, stored by ActiveAndroid in table
 * "OriginalDaily".
 */
@Table(name = "OriginalDaily")
public class OriginalDailyBean extends Model {
    /**
     * The caller sets this directly. Nothing derives it from a TimeBean, as HRVBean and
     * HalfHourRate do. It must already be in yyyy-MM-dd form to match a lookup by day.
     */
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    /**
     * This is a primitive, so a row saved without a call to setBind stores false.
     */
    @Column(name = "isBinds")
    boolean isBind; //是否绑定

    public OriginalDailyBean() {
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

    /**
     * Null becomes an empty string. The getter also returns an empty string for a null column, so
     * owner lookups compare against empty text.
     */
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
        return "OriginalDailyBean{" +
                "Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }
}
