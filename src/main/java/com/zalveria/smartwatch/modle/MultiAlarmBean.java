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
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址
    @Column(name = "alarmIds")
    int alarmId; //闹钟ID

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

    @Override
    public String toString() {
        return "MultiAlarmBean{" +
                "BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                '}';
    }
}
