/*
 * Shows and edits the watch's breath-pause reminder: whether it is on, the lowest SpO2 value and a
 * time in seconds. initData registers a local broadcast receiver and sends a read request through
 * Spo2hBreathBreakRemainHandler. Device replies arrive as raw bytes and are parsed into a
 * BreathBreakRemindBean. setView shows the parsed values and caches them in SpUtil, and those
 * cached values seed the PopTime1 pickers. selectModel records which picker is open so OnPopClickC
 * updates the matching field. Save sends the toggle state and the current values, and a success
 * reply closes the screen.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.ble.readmanager.Spo2hBreathBreakRemainHandler;
import com.zalveria.smartwatch.modle.BreathBreakRemindBean;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.ConvertHelper;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.PopTime1;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BreakBreathRemindActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = BreakBreathRemindActivity.class.getSimpleName();
    private static final String TAG_UMENT = "呼吸暂停提醒界面";
    @BindView(R.id.ssbr_minspo2h_value)
    TextView mMinSpo2hValueTV;
    @BindView(R.id.ssbr_time_value)
    TextView mTimeValueTv;
    @BindView(R.id.ssbr_remind_toggle)
    ToggleButton mRemindToggle;
    @BindView(R.id.ssbr_setting_layout)
    LinearLayout mLineLayout;
    @BindString(R.string.ai_ssbr_title)
    String mStrHeadTitle;

    private Context mContext = null;
    PopTime1 popTime1;
    /**
     * 0 means no picker has been opened yet; onPopView sets it to model_minsp02h or model_time,
     * and OnPopClickC ignores picks while it matches neither.
     */
    int selectModel = 0;
    int model_minsp02h = 1;
    int model_time = 2;
    /**
     * Values sent by settingSbbr; they start at these defaults and are replaced by device replies
     * in setView or by picker choices.
     */
    int mTimeValue = 5;
    int minSpo2hValue = 80;
    Spo2hBreathBreakRemainHandler spo2hBreathBreakRemainHandler;

    @BindString(R.string.setting_nightturn_open_success)
    String settingSuccess;
    @BindString(R.string.setting_nightturn_open_fail)
    String settingFail;

    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_spo2hbreathbreakremind, null);
    }

    @Override
    public void initData() {
        // The application context is shared by the handler, SpUtil and the toasts.
        mContext = getApplicationContext();
        spo2hBreathBreakRemainHandler = new Spo2hBreathBreakRemainHandler(mContext);
        initHeadView(mStrHeadTitle);
        int color = getResources().getColor(R.color.app_color_helper_sp);
        mHeadLayout.setBackgroundColor(color);
        // The receiver is registered before the read request is sent, so it is already listening
        // when the reply is broadcast.
        registerBroadcaseter();
        readSbbr();
    }

    @OnClick({R.id.ssbr_minspo2h_layout, R.id.ssbr_time_layout})
    public void onPopView(View view) {
        switch (view.getId()) {
            case R.id.ssbr_minspo2h_layout:
                selectModel = model_minsp02h;
                // The picker starts on the last cached value and offers 80 to 94, which is 15
                // entries.
                int minValue = SpUtil.getInt(mContext, "ssbr_minspo2h_value", 81);
                popTime1 = new PopTime1(mContext, "", getPopData(minValue + "", 80, 94), this);
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ssbr_time_layout:
                int timeInt = SpUtil.getInt(mContext, "ssbr_time_value", 5);
                selectModel = model_time;
                // The time picker offers 5 to 90, which is 86 entries.
                popTime1 = new PopTime1(mContext, "", getPopData(timeInt + "", 5, 90), this);
                popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Builds a one-column picker with the default selection and every integer from min to max
     * inclusive as a string; for example, min 5 and max 7 give "5","6","7", and min greater than
     * max gives an empty list.
     */
    private List<PopDataBean> getPopData(String defaultValue, int min, int max) {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            dataList.add("" + i);
        }
        PopDataBean pop = new PopDataBean(defaultValue, dataList);
        dataBeen.add(pop);
        return dataBeen;
    }

    @OnClick(R.id.ssbr_remind_toggle)
    public void onClickToggle() {
        // setView also calls this after setChecked, because setting the state in code does not
        // fire the click binding.
        if (mRemindToggle.isChecked()) {
            mLineLayout.setVisibility(View.VISIBLE);
        } else {
            mLineLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ssbr_but_save)
    public void settingSbbr() {
        // The device protocol uses 1 for on and 2 for off; setView treats only 1 as on.
        int openStatus = mRemindToggle.isChecked() ? 1 : 2;
        // The result comes back later as a broadcast, which handlerSBBR handles.
        spo2hBreathBreakRemainHandler.settingSBBR(new BreathBreakRemindBean(openStatus, minSpo2hValue, mTimeValue));
    }

    public void readSbbr() {
        spo2hBreathBreakRemainHandler.readSBBR();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the page tag to BaseActivity's onResume overload.
        onResume(BreakBreathRemindActivity.this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(BreakBreathRemindActivity.this, TAG_UMENT);
    }

    /**
     * 注册睡眠呼吸暂停广播
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mSBBRBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("spo2h_breath_break_remind_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSBBRBroadcaster);
    }

    private final BroadcastReceiver mSBBRBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("spo2h_breath_break_remind_oprate")) {
                // The raw reply bytes are carried under the "ble_cmd" extra.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                handlerSBBR(data);
            }
        }
    };

    /**
     * Replies to both reads and saves refresh the view. A successful save shows a toast and closes
     * the screen, while a failed save keeps it open so the user can try again.
     */
    private void handlerSBBR(byte[] data) {
        BreathBreakRemindBean remindBean = spo2hBreathBreakRemainHandler.handler(data);
        setView(remindBean);
        //设置成功
        if (remindBean.getSbbrStatus() == Spo2hBreathBreakRemainHandler.SBBRStatus.SETTING_SUCCESS) {
            Toast.makeText(mContext, settingSuccess, Toast.LENGTH_SHORT).show();
            finish();
        } else if (remindBean.getSbbrStatus() == Spo2hBreathBreakRemainHandler.SBBRStatus.SETTING_FAIL) {
            Toast.makeText(mContext, settingFail, Toast.LENGTH_SHORT).show();
        }
    }

    private void setView(BreathBreakRemindBean remindBean) {
        // The device values replace the fields, so a later save resends them unless a picker
        // changes them. For example, remindTime 10 and minOxygen 85 show as "10s" and "85%".
        mTimeValue = remindBean.getRemindTime();
        minSpo2hValue = remindBean.getMinOxygen();
        mRemindToggle.setChecked(remindBean.getOpenStatus() == 1);
        onClickToggle();
        mTimeValueTv.setText(mTimeValue + "s");
        mMinSpo2hValueTV.setText(minSpo2hValue + "%");
        // These keys are the ones onPopView reads to seed the pickers.
        SpUtil.saveInt(mContext, "ssbr_time_value", mTimeValue);
        SpUtil.saveInt(mContext, "ssbr_minspo2h_value", minSpo2hValue);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops replies from reaching a destroyed screen.
        unregisterBroadcaseter();
        super.onDestroy();
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        if (selectModel == model_minsp02h) {
            // pickvalue[0] is the selected string of the single column; for example, "88" shows as
            // "88%" and is parsed into minSpo2hValue.
            mMinSpo2hValueTV.setText(pickvalue[0] + "%");
            minSpo2hValue = BaseUtil.getInterValue(pickvalue[0]);
        } else if (selectModel == model_time) {
            mTimeValueTv.setText(pickvalue[0] + "s");
            mTimeValue = BaseUtil.getInterValue(pickvalue[0]);
        }
    }

}
