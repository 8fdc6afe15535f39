/*
 * An ActiveAndroid row holding an owner (account, address, bind flag), a measuring time and a
 * fatigue value. It has no date column, so any day it belongs to is only in the TimeBean. The
 * address is kept non-null through the setter and getter.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Fatigue (Ftg) record of a device, shared by all days, stored by ActiveAndroid in table
 * "Ftg".
 */
@Table(name = "Ftg")
public class FtgBean extends Model {
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind; //是否绑定
    /**
     * Written through setTime. There is no getter.
     */
    @Column(name = "times")
    TimeBean time; //测量时间，须先保存
    @Column(name = "ftgValues")
    int ftgValue; //疲劳度

    public FtgBean() {
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        // Returns "" for null, matching the setter, which also maps null to "".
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

    /**
     * Unlike BPBean.setTime, this sets no date field, because the table has none.
     */
    public void setTime(TimeBean time) {
        this.time = time;
    }

    public int getFtgValue() {
        return ftgValue;
    }

    public void setFtgValue(int ftgValue) {
        this.ftgValue = ftgValue;
    }

    @Override
    public String toString() {
        // Prints only ownership. The time and fatigue value are not included.
        return "FtgBean{" +
                "Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                '}';
    }
}
