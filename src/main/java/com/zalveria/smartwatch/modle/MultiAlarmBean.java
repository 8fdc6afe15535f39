/*
 * Maps a device's alarm to a row through ActiveAndroid: hour, minute, a weekly repeat mask, a
 * one-off date and a scene number. The setters store values as given, with no range checks. The
 * one exception is the address setter, which turns null into an empty string so address lookups
 * still match. A new bean starts with no repeat days and an empty one-off date.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One of a device's alarms, stored by ActiveAndroid in table "MultiAlarm". alarmId is unique
 * only within one device, so rows are looked up by address and id.
 */
@Table(name = "MultiAlarm")
public class MultiAlarmBean extends Model {
    /**
     * Starts empty. The getter and setter both turn null into an empty string, so a device with no
     * address is matched as empty text.
     */
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "alarmIds")
    int alarmId; //闹钟ID
    @Column(name = "alarmHours")
    int alarmHour; //时, 0-23
    @Column(name = "alarmMinutes")
    int alarmMinute; //分
    /**
     * Holds seven characters, the first for Monday, each 0 or 1. For example, 1000001 repeats on
     * Monday and Sunday. The default 0000000 sets no weekly repeat.
     */
    @Column(name = "repeatStatuss")
    String repeatStatus = "0000000"; //周一到周日是否重复, 每位 0/1
    /**
     * Stored as plain text, so nothing here checks that it is in yyyy-MM-dd form.
     */
    @Column(name = "unRepeatDates")
    String unRepeatDate = ""; //不重复时响铃的日期 yyyy-MM-dd
    @Column(name = "sceneStatuss")
    int sceneStatus; //场景

    public MultiAlarmBean() {
    }

    public String getBluetoothAddress() {
        return BluetoothAddress == null ? "" : BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    /**
     * Stored as given. A string of another length, or with characters other than 0 and 1, is not
     * rejected here.
     */
    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public int getSceneStatus() {
        return sceneStatus;
    }

    public void setSceneStatus(int sceneStatus) {
        this.sceneStatus = sceneStatus;
    }

    /**
     * Includes every column, the device address among them, for logging.
     */
    @Override
    public String toString() {
        return "MultiAlarmBean{" +
                "BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", sceneStatus=" + sceneStatus +
                '}';
    }
}
