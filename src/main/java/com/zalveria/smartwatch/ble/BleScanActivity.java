/*
 * Runs the watch scan screen. initData wires the list, registers for the connect and disconnect
 * broadcasts, gets a WatchLink from BleService and starts scanning; each onFound then adds a watch
 * not listed yet. A tap stops the scan, saves the address and bound flag with SpUtil, and asks for
 * the connection through a local WANT_CONNECT_DEVICE broadcast rather than through the link. The
 * outcome comes back as a broadcast: success shows a toast and closes the screen, while a
 * disconnect shows the failure text and leaves the list for another try.
 */
package com.zalveria.smartwatch.ble;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * 搜索手表: lists the watches nearby; tapping one remembers it and has BleService connect to it.
 * The screen closes once the watch is connected.
 */
public class BleScanActivity extends BaseActivity implements WatchLink.Listener, AdapterView.OnItemClickListener {
    private static final String TAG_UMENT = "蓝牙扫描界面";
    private Context mContext = this;

    @BindView(R.id.ble_scan_list)
    ListView mListView;
    @BindView(R.id.ble_scan_state)
    TextView mStateTv;
    @BindString(R.string.ble_scan_title)
    String mStrHeadTitle;
    @BindString(R.string.ble_scan_searching)
    String mStrSearching;
    @BindString(R.string.ble_scan_connecting)
    String mStrConnecting;
    @BindString(R.string.ble_scan_connected)
    String mStrConnected;
    @BindString(R.string.ble_scan_failed)
    String mStrFailed;

    /**
     * Each entry holds "name" and "address". The SimpleAdapter reads this list directly, so every
     * change here is followed by notifyDataSetChanged.
     */
    private final List<Map<String, String>> mDevices = new ArrayList<>();
    private SimpleAdapter mAdapter;
    private WatchLink mLink;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_blescan, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mAdapter = new SimpleAdapter(mContext, mDevices, android.R.layout.simple_list_item_2,
                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2});
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        IntentFilter filter = new IntentFilter(BleBroadCast.CONNECTED_DEVICE_SUCCESS);
        filter.addAction(BleBroadCast.DISCONNECTED_DEVICE_SUCCESS);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mConnectReceiver, filter);
        mLink = BleService.newLink(mContext, this);
        startScan();
    }

    @OnClick(R.id.ble_scan_refresh)
    void startScan() {
        mDevices.clear();
        mAdapter.notifyDataSetChanged();
        mStateTv.setText(mStrSearching);
        // While permissions are still being asked for, the scan is started from
        // onRequestPermissionsResult instead.
        if (!askPermissions()) {
            mLink.scan(true);
        }
    }

    /**
     * Android's scanner needs the location permission, or from Android 12 the Bluetooth ones;
     * true while they are being asked for.
     */
    private boolean askPermissions() {
        // Other link types, and versions before runtime permissions at API 23, skip the check.
        if (!(mLink instanceof GattWatchLink) || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        String[] wanted = Build.VERSION.SDK_INT >= 31
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : wanted) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole set at once as soon as any one of them is missing; request
                // code 1 is not checked in the result.
                requestPermissions(wanted, 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is looked at. If it is granted the scan starts; otherwise the list
        // stays empty under the searching text until refresh asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLink.scan(true);
        }
    }

    @Override
    public void onFound(String name, String address) {
        // A watch already listed by address is skipped, so repeated reports of one watch keep a
        // single row.
        for (Map<String, String> device : mDevices) {
            if (device.get("address").equals(address)) {
                return;
            }
        }
        Map<String, String> device = new HashMap<>();
        // A watch without a name shows its address in the name line as well.
        device.put("name", name == null ? address : name);
        device.put("address", address);
        mDevices.add(device);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The tapped watch becomes the remembered one, bound to the account in use.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stops the scan first, so no more rows are added while connecting.
        mLink.scan(false);
        Map<String, String> device = mDevices.get(position);
        SpUtil.saveString(mContext, "ble_last_connect_address", device.get("address"));
        SpUtil.saveBoolean(mContext, "ble_is_binder", true);
        // mStrConnecting is used as a format string, with the watch name as its argument.
        mStateTv.setText(String.format(mStrConnecting, device.get("name")));
        Intent intent = new Intent(BleBroadCast.WANT_CONNECT_DEVICE);
        intent.putExtra(BleIntentPut.BLE_DEVICE_ADDRESS, device.get("address"));
        intent.putExtra(BleIntentPut.BLE_DEVICE_NAME, device.get("name"));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Left empty because this screen learns the outcome from the broadcasts that mConnectReceiver
     * handles.
     */
    @Override
    public void onConnectionChange(boolean connected) {
    }

    /**
     * Notifications from the link are not used on this screen.
     */
    @Override
    public void onNotify(byte[] value) {
    }

    private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions in the filter arrive here, so anything other than success is
            // the disconnect broadcast.
            if (BleBroadCast.CONNECTED_DEVICE_SUCCESS.equals(intent.getAction())) {
                Toast.makeText(mContext, mStrConnected, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                mStateTv.setText(mStrFailed);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's tag to BaseActivity's onResume overload; onPause does the same on
        // the way out.
        onResume(mContext, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(mContext, TAG_UMENT);
    }

    @Override
    protected void onDestroy() {
        // Ends the scan and the broadcast registration made in initData, both before
        // super.onDestroy.
        mLink.scan(false);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mConnectReceiver);
        super.onDestroy();
    }
}
