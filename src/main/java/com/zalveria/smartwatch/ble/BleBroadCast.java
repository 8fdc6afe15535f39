/*
 * Holds the action strings for broadcasts about Bluetooth LE connection, password checks,
 * disconnection, device data reads and service events. As interface fields they are implicitly
 * public static final.
 */
package com.zalveria.smartwatch.ble;

import android.bluetooth.BluetoothAdapter;

public interface BleBroadCast {
    String CONNECTING_DEVICE = "bbc_connecting_device"; //正在连接设备

    String CONNECTED_DEVICE_SUCCESS = "bbc_connecting_device_success"; //设备连接成功
    String SERVER_PROBLEM = "bbc_server_problem"; //服务异常

    String WANT_PASSWORD_CHECK ="bbc_want_password_check";
    String PASSWORD_CHECK_SUCCESS = "bbc_check_pasword_success"; //密码核验通过
    String PASSWORD_CHECK_FAIL = "bbc_check_pasword_fail"; //密码核验未通过

    String WANT_DISCONNECTING_DEVICE = "bbc_want_disconnecting_device"; //断开设备连接
    String DISCONNECTED_DEVICE_SUCCESS = "bbc_disconnected_device_success"; //设备断开成功

    /**
     * Reuses the system action for Bluetooth adapter state changes, so receivers filtering on it
     * get the platform's on and off broadcasts.
     */
    String BLUETOOTH_OPEN_CLOSE = BluetoothAdapter.ACTION_STATE_CHANGED; //蓝牙开关

    /**
     * This has the same string value as CONNECTING_DEVICE, so a filter on either one matches both,
     * and receivers cannot tell them apart by action.
     */
    String CONNECTING_DEVICE_AND_FINDER_SERVER = "bbc_connecting_device"; //连接设备  准备查找服务

    String WANT_CONNECT_DEVICE = "bbc_want_connect_device"; //连接设备

    String AUTO_CONNECT_DEVICE = "auto_connect_device"; //自动开始连接上次的蓝牙设备

    String TEST_NOTIFY = "test_notify";

    /**
     * 密码重置未通过
     */
    String PASSWORD_MODIFY_FAIL = "bbc_password_modify_fail";

    /**
     * 密码重置通过
     */
    String PASSWORD_MODIFY_SUCCESS = "bbc_password_modify_success";

    /**
     * 读取设备数据开始
     */
    String READ_DEVICE_DATA_START = "read_device_data_start";

    /**
     * 读取设备数据结束
     */
    String READ_DEVICE_DATA_FINISH = "read_device_data_finish";

    String PHONE_INFO="phone_info";

    String HAVE_CONNECT_WATCH="have_connect_watch";


    /**
     * 绑定手表后，马上读取手表信息
     */
    String READ_DEVICE_DATA_AFTER_BINDER="read_device_data_after_binder";


    String BATTERY_SERVER_ORIGINAL = "bbc_battery_server_original";
    String WRITE_COMMAND = "bbc_batter_server";
    String BP_SERVER = "bp_server";
    String ECG_SERVER = "ecg_server";
    String BATTERY_UPDATE_LEVEL="battery_update_level";
    String BP_ADC="bp_adc";

    String MUST_UPDATE_OAD="must_update_oad";

    String ORIGINAL_ECG_AUTO="original_ecg_auto";

    String ORIGINAL_DATE_UPDATE="original_date_update";
}
