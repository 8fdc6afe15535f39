/*
 * Drives one watch over Bluetooth LE GATT in a fixed order of callbacks: connect() opens the
 * client, the connected state asks for the MTU, the MTU reply starts service discovery, discovery
 * turns on notifications, and the descriptor write marks the link ready and reports it connected.
 * Commands queue in mQueue and go out one at a time, each completed write sending the next. Any
 * state other than connected clears the queue and the flags, closes the client and reports a
 * disconnection. Every Listener call is posted to the main looper.
 */
package com.zalveria.smartwatch.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.UUID;

/**
 * A real watch over Android's Bluetooth LE: commands go to the watch service's write
 * characteristic, packets come from its notify characteristic. The MTU is raised to 247 so a
 * stored-data packet fits in one notification.
 */
public class GattWatchLink extends BluetoothGattCallback implements WatchLink {
    static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor; the watch starts notifying only
     * after it is written.
     */
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context mContext;
    private final Listener mListener;
    /**
     * GATT and scan callbacks arrive on binder threads, so each Listener call is posted through
     * this handler to the main thread.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * GATT takes one outstanding write, so only the head of the queue goes out and the rest wait
     * for onCharacteristicWrite.
     */
    private final LinkedList<byte[]> mQueue = new LinkedList<>();
    private BluetoothGatt mGatt;
    /**
     * mReady means notifications are on and writes are accepted; mWriting means a write is in
     * flight. Both, and mQueue, change only under this object's lock, because write() runs on the
     * caller's thread and completion runs on the GATT thread.
     */
    private boolean mReady, mWriting;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFound(result.getDevice().getName(), result.getDevice().getAddress());
                }
            });
        }
    };

    public GattWatchLink(Context context, Listener listener) {
        // The application context is kept so the link does not hold a shorter-lived context.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    @Override
    public void scan(boolean start) {
        BluetoothAdapter adapter = adapter();
        // Does nothing when Bluetooth is absent or off; the LE scanner is null while the adapter
        // is off.
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            return;
        }
        if (start) {
            adapter.getBluetoothLeScanner().startScan(mScanCallback);
        } else {
            adapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }

    @Override
    public void connect(String address) {
        BluetoothAdapter adapter = adapter();
        // The address must be uppercase, so "aa:bb:cc:dd:ee:ff" fails here while
        // "AA:BB:CC:DD:EE:FF" passes. A failure reports a disconnection at once, so the caller
        // sees the attempt end.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            changed(false);
            return;
        }
        mGatt = adapter.getRemoteDevice(address).connectGatt(mContext, false, this);
    }

    @Override
    public synchronized void write(byte[] value) {
        // A command sent before onDescriptorWrite, or after a disconnect, is dropped rather than
        // queued.
        if (mReady) {
            mQueue.add(value);
            next();
        }
    }

    private synchronized void next() {
        if (mWriting || mQueue.isEmpty()) {
            return;
        }
        // The service exists here because onServicesDiscovered disconnects instead of setting
        // mReady when it is absent.
        BluetoothGattCharacteristic characteristic = mGatt.getService(SERVICE).getCharacteristic(WRITE);
        characteristic.setValue(mQueue.poll());
        // If the stack refuses the write, mWriting stays false and the next write() sends the
        // following command.
        mWriting = mGatt.writeCharacteristic(characteristic);
    }

    @Override
    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // The MTU is asked for first; discovery waits for onMtuChanged.
            gatt.requestMtu(247);
        } else {
            // Cleared under the lock so a write() racing with the disconnect cannot queue onto a
            // closed client.
            synchronized (this) {
                mReady = false;
                mWriting = false;
                mQueue.clear();
            }
            // Closing releases this client; the next connect() makes a new one.
            gatt.close();
            changed(false);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        gatt.discoverServices();
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (gatt.getService(SERVICE) == null) {
            // This leads to the disconnected callback, so the listener hears false.
            gatt.disconnect();
            return;
        }
        BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        // This only enables the notifications on the phone; the descriptor write below tells the
        // watch.
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(config);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        synchronized (this) {
            mReady = true;
        }
        // Connection is reported only now, so the first command is sent after notifications are on
        // and its reply can arrive.
        changed(true);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (this) {
            mWriting = false;
            next();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The value is copied here, on the callback thread, so the posted Runnable keeps this
        // packet even when the next notification changes the characteristic.
        final byte[] value = characteristic.getValue();
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mListener.onNotify(value);
            }
        });
    }

    private void changed(final boolean connected) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                mListener.onConnectionChange(connected);
            }
        });
    }
}
