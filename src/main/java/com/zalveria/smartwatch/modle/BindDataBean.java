package com.zalveria.smartwatch.modle;

/**
 * Plain holder for who owns a record: the account, whether the device is bound to it, and the
 * device's Bluetooth address. Not stored; SleepInfoBean copies the three values into its own
 * columns. A null address is kept as "".
 */
public class BindDataBean {
    String account;
    boolean isBind;
    String bluetoothAddress = "";

    public BindDataBean(String account, boolean isBind, String bluetoothAddress) {
        this.account = account;
        this.isBind = isBind;
        setBluetoothAddress(bluetoothAddress);
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    @Override
    public String toString() {
        return "BindDataBean{" +
                "account='" + account + '\'' +
                ", isBind=" + isBind +
                ", bluetoothAddress='" + bluetoothAddress + '\'' +
                '}';
    }
}
