/*
 * An ActiveAndroid row whose only column is the device's Bluetooth address. The setter and getter
 * both turn null into "".
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Battery record of a device, stored by ActiveAndroid in table "BatterManager".
 */
@Table(name = "BatterManager")
public class BatterManagerBean extends Model {
    /**
     * The column name "BluetoothAddresss" is spelled as the other tables spell it, so matching
     * columns share one name.
     */
    @Column(name = "BluetoothAddresss")
    String BluetoothAddress = ""; //该类所有者绑定的蓝牙地址

    public BatterManagerBean() {
    }

    public String getBluetoothAddress() {
        return BluetoothAddress == null ? "" : BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    @Override
    public String toString() {
        return "BatterManagerBean{" +
                "BluetoothAddress='" + BluetoothAddress + '\'' +
                '}';
    }
}
