/*
 * Shared screen logic for the watch measurements: each subclass passes its title, unit, kind and
 * value count to the constructor and decides how values are saved. initData creates a
 * DetectHandler for the kind and registers a local receiver for detect replies and disconnects.
 * onDetect starts or stops a run, the receiver turns each reply into a progress figure and values,
 * and endDetect saves a TimeBean before calling saveResult. onDestroy unregisters the receiver,
 * stopping the watch first if a run is active.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.ble.readmanager.DetectHandler;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.SpUtil;

/**
 * One measurement on the watch (heart rate, blood pressure, SpO2, fatigue, breathing): Start sends
 * the start command, the live values and progress the watch reports are shown, and Stop (or the
 * watch reaching 100 %) ends it and saves the last values through saveResult.
 */
public abstract class DetectBaseActivity extends BaseActivity {
    @BindView(R.id.detect_value)
    TextView mValueTv;
    @BindView(R.id.detect_unit)
    TextView mUnitTv;
    @BindView(R.id.detect_state)
    TextView mStateTv;
    @BindView(R.id.detect_but)
    Button mDetectBut;

    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.detect_start)
    String mStrStart;
    @BindString(R.string.detect_stop)
    String mStrStop;
    @BindString(R.string.detect_ready)
    String mStrReady;
    @BindString(R.string.ai_testing)
    String mStrTesting;
    @BindString(R.string.detect_saved)
    String mStrSaved;
    @BindString(R.string.detect_no_result)
    String mStrNoResult;

    private final int titleRes;
    private final int unitRes;
    private final int kind;
    /**
     * Number of values that follow the progress entry in each reply; a reply must hold at least
     * valueCount + 1 entries.
     */
    private final int valueCount;

    Context mContext = this;
    DetectHandler mDetectHandler;
    /**
     * Set only by onDetect and cleared by endDetect or a disconnect; replies that arrive while it
     * is false are ignored.
     */
    boolean isDetecting = false;
    /**
     * The last non-zero values the watch reported during this measurement, or null.
     */
    int[] lastValues;

    DetectBaseActivity(int titleRes, int unitRes, int kind, int valueCount) {
        this.titleRes = titleRes;
        this.unitRes = unitRes;
        this.kind = kind;
        this.valueCount = valueCount;
    }

    /**
     * Saves the measured values, taken at time (already saved), for the owner given.
     */
    abstract void saveResult(int[] values, TimeBean time, String account, String mac, boolean isBind);

    /**
     * Default for kinds with one value; BPDetectActivity overrides it to show two.
     */
    String showValues(int[] values) {
        return String.valueOf(values[0]);
    }

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_detect, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(titleRes));
        mUnitTv.setText(unitRes);
        mDetectHandler = new DetectHandler(mContext, kind);
        // The starting text follows the SpUtil connection flag that isConnected reads.
        mStateTv.setText(isConnected() ? mStrReady : isNotConnected);
        IntentFilter filter = new IntentFilter(WatchCmd.replyAction(WatchCmd.DETECT));
        // Listens for disconnects too, so a running measurement ends without saving when the watch
        // drops.
        filter.addAction("bbc_disconnected_device_success");
        // Uses the local broadcast manager, so only broadcasts sent through it in this process
        // arrive; onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);
    }

    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    @OnClick(R.id.detect_but)
    public void onDetect() {
        // A tap during a run stops the watch and saves whatever values have arrived.
        if (isDetecting) {
            mDetectHandler.stop();
            endDetect();
            return;
        }
        if (!isConnected()) {
            mStateTv.setText(isNotConnected);
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        isDetecting = true;
        // Cleared so that values from an earlier run are never saved for this one.
        lastValues = null;
        mValueTv.setText("--");
        mStateTv.setText(mStrTesting);
        mDetectBut.setText(mStrStop);
        mDetectHandler.start();
    }

    /**
     * Ends the measurement and saves the last values, if the watch reported any.
     */
    private void endDetect() {
        isDetecting = false;
        mDetectBut.setText(mStrStart);
        if (lastValues == null) {
            mStateTv.setText(mStrNoResult);
            return;
        }
        // Owned as SqlHelperUtil's queries read: the user's account, the watch and the bound flag,
        // which counts as bound when unset.
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        String account = user == null ? "" : user.getAccount();
        String mac = SpUtil.getString(mContext, "ble_last_connect_address", "");
        boolean isBind = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        // The time row is saved first so the result row can refer to it.
        TimeBean time = new TimeBean();
        time.setCurrentTime();
        time.save();
        saveResult(lastValues, time, account, mac, isBind);
        mStateTv.setText(mStrSaved);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("bbc_disconnected_device_success".equals(intent.getAction())) {
                // lastValues is kept but not saved here; the next start clears it.
                isDetecting = false;
                mDetectBut.setText(mStrStart);
                mStateTv.setText(isNotConnected);
                return;
            }
            // Null replies are dropped, as are replies arriving after a stop.
            int[] reply = mDetectHandler.handler(intent.getByteArrayExtra("ble_cmd"));
            if (reply == null || !isDetecting) {
                return;
            }
            mStateTv.setText(mStrTesting + " (" + reply[0] + "%)");
            int[] values = new int[valueCount];
            // Example for blood pressure (valueCount 2): reply {40, 118, 79} shows 40 % and values
            // {118, 79}.
            System.arraycopy(reply, 1, values, 0, valueCount);
            // Zero means the watch has no value yet.
            if (values[0] != 0) {
                lastValues = values;
                mValueTv.setText(showValues(values));
            }
            // Reaching 100 % ends and saves the run without calling stop on the handler.
            if (reply[0] >= 100) {
                endDetect();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the watch only when a run is active, so leaving mid-measurement does not leave it
        // measuring; nothing is saved on this path.
        if (isDetecting) {
            mDetectHandler.stop();
        }
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
