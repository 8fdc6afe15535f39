/*
 * Key names for the extras carried in Bluetooth operation intents: operation, password, command,
 * device address and device name.
 */
package com.zalveria.smartwatch.ble;

public interface BleIntentPut {
    String BLE_OPTION = "ble_optinon"; //操作
    String BLE_PWD = "ble_pwd"; //密码
    String BLE_CMD = "ble_cmd"; //命令
    String BLE_DEVICE_ADDRESS = "ble_device_address";
    String BLE_DEVICE_NAME = "ble_device_name";
}
