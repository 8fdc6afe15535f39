package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One day's step total, stored by ActiveAndroid in table "Sport". The live step broadcast saves a
 * new bean each time, so the row is keyed by SportFlag (account-bind flag-address-date) with
 * REPLACE: a later save for the same owner and day replaces the earlier row.
 */
@Table(name = "Sport")
public class SportBean extends Model {
    @Column(name = "SportFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    String SportFlag; //该类所有者账号-绑定标志-蓝牙地址-日期
    @Column(name = "Dates")
    String Date; //该类信息所属的日期 yyyy-MM-dd
    @Column(name = "Accounts")
    String Account; //该类所有者的账号
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "isBinds")
    boolean isBind;
    @Column(name = "times")
    TimeBean time; //所属日期，须先保存
    @Column(name = "stepCounts")
    int stepCount; //步数
    @Column(name = "kcals")
    double kcal; //卡路里
    @Column(name = "distances")
    double distance; //距离

    public SportBean() {
    }

    /**
     * Date and SportFlag are derived from day here; day must not be null.
     */
    public SportBean(String account, TimeBean day, int stepCount, double kcal, double distance, String mac, boolean isBind) {
        this.Account = account;
        this.time = day;
        this.Date = day.getDateForDb();
        this.stepCount = stepCount;
        this.kcal = kcal;
        this.distance = distance;
        setBluetoothAddress(mac);
        this.isBind = isBind;
        this.SportFlag = account + "-" + isBind + "-" + BluetoothAddress + "-" + Date;
    }

    public String getSportFlag() {
        return SportFlag;
    }

    public void setSportFlag(String sportFlag) {
        SportFlag = sportFlag;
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

    public void setTime(TimeBean time) {
        this.time = time;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "SportBean{" +
                "SportFlag='" + SportFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", stepCount=" + stepCount +
                ", kcal=" + kcal +
                ", distance=" + distance +
                '}';
    }
}
