/*
 * Builds the settings screen as one RecyclerView list of title and content rows. Each content row
 * is tagged with a ROW_ constant, and onSettingItemClick switches on that tag to open a screen,
 * show a picker or log out. setListData clears and rebuilds the rows from the stored user,
 * preferences and alarm table. It runs on every resume, after a picker choice that saves, and on
 * each connect, disconnect or battery broadcast while resumed. Pickers go through showPop, which
 * records the row in mPopRow so that the single OnPopClickC callback knows which setting the
 * picked value belongs to.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.activeandroid.query.Delete;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.account.LoginActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.activity.connected.DrinkHistoryActivity;
import com.zalveria.smartwatch.activity.connected.alarm.MultiAlarmSettingActivity;
import com.zalveria.smartwatch.activity.connected.camera.CameraActivity;
import com.zalveria.smartwatch.activity.connected.setting.BreakBreathRemindActivity;
import com.zalveria.smartwatch.activity.connected.setting.LongSeatActivity;
import com.zalveria.smartwatch.activity.connected.setting.WeatherSettingActivity;
import com.zalveria.smartwatch.activity.setting.AboutUsActivity;
import com.zalveria.smartwatch.activity.setting.MessageSettingHelpActivity;
import com.zalveria.smartwatch.activity.setting.ProfileActivity;
import com.zalveria.smartwatch.adapter.RecleViewBaseAdapterPWSetting;
import com.zalveria.smartwatch.adapter.RecleViewBaseAdapterPWSetting.PWSettingItem;
import com.zalveria.smartwatch.ble.BleScanActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.LoginBean;
import com.zalveria.smartwatch.modle.MultiAlarmBean;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.BleInfoUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.HeadIconCircleImg;
import com.zalveria.smartwatch.view.PopTime1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.loader.SkinManager;

import static com.zalveria.smartwatch.adapter.RecleViewBaseAdapterPWSetting.TYPE_BATTERY;
import static com.zalveria.smartwatch.adapter.RecleViewBaseAdapterPWSetting.TYPE_CONTENT;
import static com.zalveria.smartwatch.adapter.RecleViewBaseAdapterPWSetting.TYPE_TITLE;

/**
 * 设置界面: the user, the watch with its battery, the goals, the watch's screens, units, theme,
 * about and log-out.
 */
public class SettingFragment extends SkinBaseFragment implements
        RecleViewBaseAdapterPWSetting.OnSettingItemClick, OnPopClickCallback {
    /**
     * Tags must stay distinct and non-zero. Title rows use tag 0, which no case in
     * onSettingItemClick matches, so tapping a title does nothing. The values identify rows and do
     * not follow display order.
     */
    private static final int ROW_DEVICE = 1;
    private static final int ROW_GOAL_STEP = 2;
    private static final int ROW_GOAL_SLEEP = 3;
    private static final int ROW_ALARM_ADD = 4;
    private static final int ROW_ALARM = 5;
    private static final int ROW_LONGSEAT = 6;
    private static final int ROW_WEATHER = 7;
    private static final int ROW_SSBR = 8;
    private static final int ROW_CAMERA = 9;
    private static final int ROW_DRINK = 10;
    private static final int ROW_UNIT = 11;
    private static final int ROW_THEME = 12;
    private static final int ROW_ABOUT = 13;
    private static final int ROW_EXIT = 14;
    private static final int ROW_HELP = 15;

    /**
     * Filled by ButterKnife.bind in onCreateView and released by unbind in onDestroyView.
     */
    @BindView(R.id.head_img_left)
    ImageView mHeadImgLeft;
    @BindView(R.id.head_img_right)
    ImageView mHeadImgRight;
    @BindView(R.id.head_tv_center)
    TextView mHeadTv;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.fragment_setting_headicon)
    HeadIconCircleImg mHeadIcon;
    @BindView(R.id.fragment_setting_nickname)
    TextView mNickNameView;
    @BindView(R.id.fragment_setting_list)
    RecyclerView mSettingRecycleView;

    /**
     * String fields are loaded from resources during the same bind call.
     */
    @BindString(R.string.main_tab_setting)
    String mStrSettingTitle;
    @BindString(R.string.fgm_setting_unconnect)
    String mStrUnconnect;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    @BindString(R.string.fgm_setting_item_mydevice)
    String mStrMyDevice;
    @BindString(R.string.fgm_setting_item_setgoal)
    String mStrSetgoal;
    @BindString(R.string.main_tab_setting)
    String mSetting;
    @BindString(R.string.fgm_setting_item_more)
    String mStrMore;
    @BindString(R.string.fgm_setting_item_exit)
    String mStrExit;
    @BindString(R.string.fgm_setting_content_activity)
    String mStrActivity;
    @BindString(R.string.fgm_setting_content_sleep)
    String mStrSleep;
    @BindString(R.string.fgm_setting_content_aboutus)
    String mStrAbout;
    @BindString(R.string.setting_fragment_feedback)
    String mStrFeedback;
    @BindString(R.string.setting_fragment_title_threeapp)
    String mStrThreeapp;
    @BindString(R.string.setting_fragment_wechatsport)
    String mStrWechatSport;
    @BindString(R.string.pwsetting_milekm)
    String mileKm;
    @BindString(R.string.head_title_auto_helper)
    String mStrHelpDoc;
    @BindString(R.string.head_title_change_theme)
    String themes;
    @BindString(R.string.change_theme_default)
    String defalutTheme;
    @BindString(R.string.screen_style_1)
    String theme_color_green;
    @BindString(R.string.settingfragment_kg)
    String mStringKg;
    @BindString(R.string.settingfragment_inch)
    String mStringInch;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;

    private Context mContext;
    private Unbinder mUnbinder;
    private View mRootView;
    /**
     * Handed to the adapter in onCreateView; setListData clears and refills it and then calls
     * notifyDataSetChanged.
     */
    private final List<PWSettingItem> mItemList = new ArrayList<>();
    private RecleViewBaseAdapterPWSetting mAdapter;
    /** Which row's picker is open, so OnPopClickC knows what the picked value is. */
    private int mPopRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_setting, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        mHeadTv.setText(mStrSettingTitle);
        mAdapter = new RecleViewBaseAdapterPWSetting(mContext, mItemList, this);
        mSettingRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mSettingRecycleView.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从资料、设备或闹钟界面回来时刷新
        setUserView();
        setListData();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mDeviceReceiver, getFilter());
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDeviceReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void setUserView() {
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        if (user != null) {
            String nickname = user.getNickname();
            // The account is shown when the nickname is null or empty.
            mNickNameView.setText(TextUtils.isEmpty(nickname) ? user.getAccount() : nickname);
            ProfileActivity.showHeadIcon(mHeadIcon, user);
        }
    }

    private void setListData() {
        mItemList.clear();
        addRow(TYPE_TITLE, 0, mStrMyDevice, null, 0);
        boolean isConnected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
        // When connected, the device row shows the stored last-connect address. Otherwise it shows
        // the unconnected text with battery -1.
        String deviceName = isConnected ? SpUtil.getString(mContext, "ble_last_connect_address", "") : mStrUnconnect;
        // -1 stands for no known level, both when disconnected and when the preference is missing.
        int battery = isConnected ? SpUtil.getInt(mContext, "ble_battery_level", -1) : -1;
        addRow(TYPE_BATTERY, ROW_DEVICE, deviceName, null, battery);

        UserBean user = SqlHelperUtil.getUserbean(mContext);
        addRow(TYPE_TITLE, 0, mStrSetgoal, null, 0);
        // Goal values are blank without a user. The sleep goal gets its unit suffix only when it
        // is non-empty.
        addRow(TYPE_CONTENT, ROW_GOAL_STEP, mStrActivity, user == null ? "" : user.getTargetStep(), 0);
        String sleepGoal = user == null ? null : user.getTargetSleepTime();
        addRow(TYPE_CONTENT, ROW_GOAL_SLEEP, mStrSleep, TextUtils.isEmpty(sleepGoal) ? ""
                : sleepGoal + getString(R.string.setting_goal_sleep_unit), 0);

        addRow(TYPE_TITLE, 0, getString(R.string.head_title_alarm), null, 0);
        // One row per alarm, carrying the alarm id in arg so a tap opens that alarm; the add row
        // always follows the last alarm.
        List<MultiAlarmBean> alarmList = SqlHelperUtil.getInstance(mContext).getMultiAlarmListbyMac();
        for (MultiAlarmBean alarm : alarmList) {
            addRow(TYPE_CONTENT, ROW_ALARM, MultiAlarmSettingActivity.getTimeText(alarm),
                    MultiAlarmSettingActivity.getRepeatText(mContext, alarm), alarm.getAlarmId());
        }
        addRow(TYPE_CONTENT, ROW_ALARM_ADD, getString(R.string.multialarm_add), null, 0);

        addRow(TYPE_TITLE, 0, mStrMore, null, 0);
        addRow(TYPE_CONTENT, ROW_LONGSEAT, getString(R.string.head_title_longseat), null, 0);
        addRow(TYPE_CONTENT, ROW_WEATHER, getString(R.string.weather_setting), null, 0);
        addRow(TYPE_CONTENT, ROW_SSBR, getString(R.string.ai_ssbr_title), null, 0);
        addRow(TYPE_CONTENT, ROW_CAMERA, getString(R.string.title_camera), null, 0);
        addRow(TYPE_CONTENT, ROW_DRINK, getString(R.string.head_title_drink), null, 0);
        boolean isInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
        addRow(TYPE_CONTENT, ROW_UNIT, mileKm, isInch ? mStringInch : mStringKg, 0);
        // The theme is stored as an int: 1 shows the green label, and any other value shows the
        // default.
        boolean isGreen = SpUtil.getInt(mContext, "setting_theme", 0) == 1;
        addRow(TYPE_CONTENT, ROW_THEME, themes, isGreen ? theme_color_green : defalutTheme, 0);
        addRow(TYPE_CONTENT, ROW_ABOUT, mStrAbout, null, 0);
        addRow(TYPE_CONTENT, ROW_HELP, mStrHelpDoc, null, 0);
        addRow(TYPE_CONTENT, ROW_EXIT, mStrExit, null, 0);
        // One notify after the whole rebuild, since rows can be added or removed anywhere in the
        // list.
        mAdapter.notifyDataSetChanged();
    }

    private void addRow(int type, int tag, String name, String value, int arg) {
        // arg carries the battery level on the device row and the alarm id on alarm rows; other
        // rows pass 0.
        mItemList.add(new PWSettingItem(type, tag, name, value, arg));
    }

    @OnClick({R.id.fragment_setting_headicon, R.id.fragment_setting_layout_nickname})
    public void onClickEvent(View view) {
        startActivity(new Intent(mContext, ProfileActivity.class));
    }

    @Override
    public void onSettingItemClick(PWSettingItem item) {
        switch (item.tag) {
            case ROW_DEVICE:
                startActivity(new Intent(mContext, BleScanActivity.class));
                break;
            case ROW_GOAL_STEP:
                // The step picker asks getNumberList for 1000 to 30000 in steps of 1000, and the
                // row's current text is the preselected value.
                showPop(ROW_GOAL_STEP, getString(R.string.setgoal_tip_sport), item.value, 1000, 30000, 1000);
                break;
            case ROW_GOAL_SLEEP:
                UserBean user = SqlHelperUtil.getUserbean(mContext);
                // The sleep picker uses 4 to 12 in steps of 1. Its default comes from the stored
                // goal rather than item.value, because the row text has the unit suffix appended.
                showPop(ROW_GOAL_SLEEP, getString(R.string.setgoal_tip_sleep),
                        user == null ? "" : user.getTargetSleepTime(), 4, 12, 1);
                break;
            case ROW_ALARM:
                startActivity(new Intent(mContext, MultiAlarmSettingActivity.class)
                        .putExtra(MultiAlarmSettingActivity.EXTRA_ALARM_ID, item.arg));
                break;
            case ROW_ALARM_ADD:
                startActivity(new Intent(mContext, MultiAlarmSettingActivity.class));
                break;
            case ROW_LONGSEAT:
                startActivity(new Intent(mContext, LongSeatActivity.class));
                break;
            case ROW_WEATHER:
                startActivity(new Intent(mContext, WeatherSettingActivity.class));
                break;
            case ROW_SSBR:
                startActivity(new Intent(mContext, BreakBreathRemindActivity.class));
                break;
            case ROW_CAMERA:
                startActivity(new Intent(mContext, CameraActivity.class));
                break;
            case ROW_DRINK:
                startActivity(new Intent(mContext, DrinkHistoryActivity.class));
                break;
            case ROW_UNIT:
                // A two-choice picker whose labels are compared again in OnPopClickC, so the saved
                // setting depends on these exact strings.
                showPop(ROW_UNIT, mileKm, item.value, mStringKg, mStringInch);
                break;
            case ROW_THEME:
                showPop(ROW_THEME, themes, item.value, defalutTheme, theme_color_green);
                break;
            case ROW_ABOUT:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case ROW_HELP:
                startActivity(new Intent(mContext, MessageSettingHelpActivity.class));
                break;
            case ROW_EXIT:
                exitLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Each overload ends in the List version, which does the showing.
     */
    private void showPop(int row, String title, String defaultValue, int min, int max, int step) {
        showPop(row, title, defaultValue, BaseUtil.getNumberList(min, max, step, "%d"));
    }

    private void showPop(int row, String title, String defaultValue, String... values) {
        showPop(row, title, defaultValue, Arrays.asList(values));
    }

    private void showPop(int row, String title, String defaultValue, List<String> values) {
        // mPopRow is set before the popup opens; a later showPop overwrites it, so the callback
        // reports against the last opened row.
        mPopRow = row;
        List<PopDataBean> popData = new ArrayList<>();
        // The picker has a single column, so OnPopClickC reads its choice from pickvalue[0].
        popData.add(new PopDataBean(defaultValue, values));
        PopTime1 popTime1 = new PopTime1(mContext, title, popData, this);
        popTime1.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        String value = pickvalue[0];
        if (mPopRow == ROW_GOAL_STEP || mPopRow == ROW_GOAL_SLEEP) {
            UserBean user = SqlHelperUtil.getUserbean(mContext);
            // Without a stored user nothing is saved, and the method returns before the toast and
            // the list rebuild.
            if (user == null) {
                return;
            }
            if (mPopRow == ROW_GOAL_STEP) {
                user.setTargetStep(value);
            } else {
                user.setTargetSleepTime(value);
            }
            user.save();
        } else if (mPopRow == ROW_UNIT) {
            // The inch flag is true only when the choice equals the inch label. The watch is then
            // sent the command built by getB8Cmd.
            SpUtil.saveBoolean(mContext, "is_open_fuction_inch", value.equals(mStringInch));
            // 手表的距离单位随之改变
            WatchCmd.send(mContext, BleInfoUtil.getB8Cmd(mContext));
        } else if (mPopRow == ROW_THEME) {
            // The choice is saved as 1 for green and 0 otherwise, then the green skin is loaded or
            // the default theme restored to match.
            SpUtil.saveInt(mContext, "setting_theme", value.equals(theme_color_green) ? 1 : 0);
            if (value.equals(theme_color_green)) {
                SkinManager.getInstance().loadSkin("green");
            } else {
                SkinManager.getInstance().restoreDefaultTheme();
            }
        }
        // Unit, theme and goal changes all end here with a toast and a rebuild, so the row shows
        // the new value.
        Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
        setListData();
    }

    /**
     * 退出登录: the stored login is removed and the login screen replaces the app's screens.
     */
    private void exitLogin() {
        // Removes every stored LoginBean row and clears the tourist flag before leaving.
        new Delete().from(LoginBean.class).execute();
        SpUtil.saveBoolean(mContext, "account_is_tourist", false);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen cannot
        // return to the app's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        // Any of these three actions triggers a full setListData rebuild, which refreshes the
        // device name and battery on the device row.
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("battery_update_level");
        return filter;
    }

    private final BroadcastReceiver mDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setListData();
        }
    };
}
