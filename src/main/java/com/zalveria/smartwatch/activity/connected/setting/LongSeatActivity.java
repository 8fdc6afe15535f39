/*
 * Long-sitting reminder settings: the values load from SpUtil, each row opens a PopTime1 picker,
 * and the picked values come back through OnPopClickC into the fields. mPopItem records which row
 * opened the picker, so the single callback knows what to update. Saving checks the connection and
 * the ranges, stores the three values, sends the command to the watch and closes the screen.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.PopTime1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 久坐提醒界面: start time, end time and how long the user may sit before the watch reminds.
 * Times are kept as minutes of the day in SpUtil "longseat_start"/"longseat_end", the sitting
 * time in minutes in "longseat_howlong".
 * <p>
 * Command "bbc_batter_server"/"ble_cmd", 20 bytes: [0] = CMD_HEAD, [1] = 1 (open), [2] start
 * hour, [3] start minute, [4] end hour, [5] end minute, [6] sitting minutes.
 */
public class LongSeatActivity extends BaseActivity implements OnPopClickCallback {
    /**
     * Written as the first command byte; the cast in saveLongSeat keeps its low eight bits.
     */
    public static final int CMD_HEAD = 0xBA;

    @BindView(R.id.longseat_item_content1)
    TextView mStartTimetv;
    @BindView(R.id.longseat_item_content2)
    TextView mEndTimetv;
    @BindView(R.id.longseat_item_content3)
    TextView mHowlongtv;

    @BindString(R.string.head_title_longseat)
    String mStrHeadTitle;
    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;
    @BindString(R.string.setting_longseat_poptitle1)
    String mStrStartTime;
    @BindString(R.string.setting_longseat_poptitle2)
    String mStrEndTime;
    @BindString(R.string.setting_longseat_poptitle3)
    String mStrhowlong;
    @BindString(R.string.setting_longseat_timesetting_err1)
    String mStrErr1;
    @BindString(R.string.setting_longseat_timesetting_err2)
    String mStrErr2;

    private Context mContext = this;
    /**
     * Minutes since midnight: 18:30 is 18 * 60 + 30 = 1110.
     */
    int mStartMinute;
    int mEndMinute;
    int mHowLong;
    /** 当前弹出的是哪一项 (longseat_item1/2/3 的 id) */
    int mPopItem;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_longseat, null);
    }

    @Override
    public void initData() {
        initHeadView(BaseUtil.toUpHeadStr(mStrHeadTitle));
        // Defaults are 540 (09:00), 1080 (18:00) and 60 minutes.
        mStartMinute = SpUtil.getInt(mContext, "longseat_start", 9 * 60);
        mEndMinute = SpUtil.getInt(mContext, "longseat_end", 18 * 60);
        mHowLong = SpUtil.getInt(mContext, "longseat_howlong", 60);
        setView();
    }

    private void setView() {
        mStartTimetv.setText(DateUtil.getSpo2hTimeString(mStartMinute, true));
        mEndTimetv.setText(DateUtil.getSpo2hTimeString(mEndMinute, true));
        mHowlongtv.setText(String.valueOf(mHowLong));
    }

    @OnClick({R.id.longseat_item1, R.id.longseat_item2, R.id.longseat_item3, R.id.longseat_but})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.longseat_item1:
                showTimePop(view, mStrStartTime, mStartMinute);
                break;
            case R.id.longseat_item2:
                showTimePop(view, mStrEndTime, mEndMinute);
                break;
            case R.id.longseat_item3:
                // Set before showPop so that OnPopClickC treats the result as a sitting time.
                mPopItem = view.getId();
                List<PopDataBean> popData = new ArrayList<>();
                // One picker column, preselected on the current value as text.
                popData.add(new PopDataBean(String.valueOf(mHowLong), BaseUtil.getNumberList(30, 240, 10, "%d")));
                showPop(view, mStrhowlong, popData);
                break;
            case R.id.longseat_but:
                saveLongSeat();
                break;
            default:
                break;
        }
    }

    private void showTimePop(View view, String title, int minutes) {
        mPopItem = view.getId();
        List<PopDataBean> popData = new ArrayList<>();
        // Hours and minutes appear as two two-digit columns: 570 shows as 09 and 30.
        popData.add(new PopDataBean(String.format(Locale.ENGLISH, "%02d", minutes / 60), BaseUtil.getNumberList(0, 23, 1, "%02d")));
        popData.add(new PopDataBean(String.format(Locale.ENGLISH, "%02d", minutes % 60), BaseUtil.getNumberList(0, 59, 1, "%02d")));
        showPop(view, title, popData);
    }

    private void showPop(View view, String title, List<PopDataBean> popData) {
        PopTime1 popTime1 = new PopTime1(mContext, title, popData, this);
        popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Picked values arrive as strings, in column order.
        if (mPopItem == R.id.longseat_item3) {
            mHowLong = BaseUtil.getInterValue(pickvalue[0]);
        } else {
            // Example: if the two columns read 9 and 30, minutes is 9 * 60 + 30 = 570.
            int minutes = BaseUtil.getInterValue(pickvalue[0]) * 60 + BaseUtil.getInterValue(pickvalue[1]);
            if (mPopItem == R.id.longseat_item1) {
                mStartMinute = minutes;
            } else {
                mEndMinute = minutes;
            }
        }
        // Only the fields and the text change here; nothing is stored until saving.
        setView();
    }

    private void saveLongSeat() {
        if (!SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false)) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The window must be non-empty within one day, so 18:00 to 09:00 is refused and an
        // overnight window cannot be set.
        if (mEndMinute <= mStartMinute) {
            Toast.makeText(mContext, mStrErr1, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: 09:00 to 10:00 leaves 60 minutes, so a sitting time of 90 is refused and 60 is
        // accepted.
        if (mHowLong > mEndMinute - mStartMinute) {
            Toast.makeText(mContext, mStrErr2, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored only after every check passes, so a refused setting never overwrites the saved
        // one.
        SpUtil.saveInt(mContext, "longseat_start", mStartMinute);
        SpUtil.saveInt(mContext, "longseat_end", mEndMinute);
        SpUtil.saveInt(mContext, "longseat_howlong", mHowLong);
        // Bytes 7 to 19 stay zero.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) CMD_HEAD;
        // Always 1, because this screen only turns the reminder on.
        cmd[1] = 1;
        // Example: 570 is sent as hour 9 and minute 30.
        cmd[2] = (byte) (mStartMinute / 60);
        cmd[3] = (byte) (mStartMinute % 60);
        cmd[4] = (byte) (mEndMinute / 60);
        cmd[5] = (byte) (mEndMinute % 60);
        // Values up to 240 fit in the byte's eight bits; the cast keeps the low eight.
        cmd[6] = (byte) mHowLong;
        WatchCmd.send(mContext, cmd);
        // Leaves the screen straight after sending.
        finish();
    }
}
