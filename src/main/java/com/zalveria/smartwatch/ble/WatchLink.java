package com.zalveria.smartwatch.ble;

/**
 * The Bluetooth LE calls the app makes to a watch: scan, connect, write a command, disconnect.
 * What the watch does comes back to the Listener on the main thread. GattWatchLink makes the calls
 * through Android's scanner and GATT client; BleService.newLink picks the watch stand-in of stubs/
 * instead when the setting says so.
 */
public interface WatchLink {
    interface Listener {
        /** A watch answered the scan. */
        void onFound(String name, String address);

        /** Connected and ready for commands, or the connection ended or failed. */
        void onConnectionChange(boolean connected);

        /** A packet the watch sent. */
        void onNotify(byte[] value);
    }

    void scan(boolean start);

    void connect(String address);

    /** Queued: one command goes out at a time. Nothing is written while not connected. */
    void write(byte[] value);

    void disconnect();
}
