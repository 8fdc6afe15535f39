/*
 * Shows a help screen for message push settings: it inflates a fixed layout, writes the app name
 * into FAQ texts and indents the answer paragraphs once, in initData. On every onResume,
 * checkPermission re-reads the notification-listener state and four runtime permissions, then sets
 * each status label's text and color, so coming back from a settings screen refreshes them. Taps
 * on status labels go through onPermissionSelect, which opens either the app permission screen or
 * the notification listener settings. Views, colors and the header string are assigned by
 * MessageSettingHelpActivity_ViewBinding before this code reads them.
 */
package com.zalveria.smartwatch.activity.setting;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.PermissionSettingUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingHelpActivity extends BaseActivity {
    private static final String TAG = MessageSettingHelpActivity.class.getSimpleName();
    /**
     * The same label is passed to both the onResume and onPause overloads inherited from
     * BaseActivity.
     */
    private static final String TAG_UMENT = "消息推送帮助界面";
    /**
     * The field initializer captures the activity itself, so every use of mContext here is the
     * activity context.
     */
    private Context mContext = this;

    @BindView(R.id.autoboot_help_text_2_2)
    TextView mPermissionSMS;
    @BindView(R.id.autoboot_help_text_2_1)
    TextView mPermissionContactSMS;
    @BindView(R.id.autoboot_help_text_1_3)
    TextView mPermissionCallLog;
    @BindView(R.id.autoboot_help_text_1_2)
    TextView mPermissionPhone;
    @BindView(R.id.autoboot_help_text_1_1)
    TextView mPermissionContactPhone;
    @BindView(R.id.autoboot_help_text_0_2)
    TextView mPermissionNotifition;

    @BindView(R.id.notification_xx_title)
    TextView mNotifitionTitleXX;
    @BindView(R.id.notification_xx)
    TextView mNotifitionXX;

    @BindView(R.id.message_q1_1)
    TextView mMq11;
    @BindView(R.id.message_q1_2)
    TextView mMq12;
    @BindView(R.id.message_q1_3)
    TextView mMq13;

    @BindView(R.id.message_q2_2)
    TextView mMq22;

    @BindView(R.id.message_q3_1)
    TextView mMq31;
    @BindView(R.id.message_q3_2)
    TextView mMq32;
    @BindView(R.id.message_q3_3)
    TextView mMq33;
    @BindView(R.id.message_q4_1)
    TextView mMq41;
    @BindView(R.id.message_q4_2)
    TextView mMq42;

    /**
     * indentAnswers() fills this list and appends all ten views on every call, so it is meant to
     * run once per inflated layout.
     */
    List<TextView> mAnswerTexts = new ArrayList<>();
    /**
     * Default app name written into the FAQ texts; initData may replace it before
     * changeTextContent reads it.
     */
    String mAppName = "tuw Smartwatch";
    @BindColor(R.color.app_background)
    int colorBackground;
    @BindColor(R.color.app_color_helper_one)
    int colorApp;

    @BindString(R.string.head_title_messagesetting_helper)
    String mStrHeadTitle;

    @Override
    public View initVew() {
        // Inflated with a null parent, so the root is returned unattached and the caller decides
        // where it goes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_messagesetting_help, null);
        return view;
    }

    @Override
    public void initData() {
        //头部信息
        mStrHeadTitle = BaseUtil.toUpHeadStr(mStrHeadTitle);
        // The header gets the title from the line above, which overwrites the bound resource
        // string in place.
        initHeadView(mStrHeadTitle);
        // The name is chosen before changeTextContent because that call writes mAppName into the
        // FAQ texts, and a later change would not reach them; only an exact match with this one
        // package id switches to the longer name.
        if (mContext.getPackageName().equals("com.timaimee.hband"))
            mAppName = "tuw Smartwatch 2.0";
        changeTextContent();


    }

    @Override
    public void onResume() {
        super.onResume();
        onResume(MessageSettingHelpActivity.this, TAG_UMENT);
        // Checked here rather than in initData so the labels reflect changes the user made in
        // system settings while this screen was paused.
        checkPermission();
    }

    /**
     * Puts the app name into four FAQ texts and applies replaceXX to both notification texts, then
     * runs indentAnswers.
     */
    private void changeTextContent() {
        // Only these four FAQ texts get the app name; the q3 and q4 answers and the notification
        // texts are not passed to replaceHBand.
        BaseUtil.replaceHBand(mMq11,mAppName);
        BaseUtil.replaceHBand(mMq12,mAppName);
        BaseUtil.replaceHBand(mMq13,mAppName);
        BaseUtil.replaceHBand(mMq22,mAppName);

        BaseUtil.replaceXX(mNotifitionTitleXX);
        BaseUtil.replaceXX(mNotifitionXX);

        indentAnswers();
    }

    /**
     * Prefixes each of the ten answer views with two tab characters through
     * BaseUtil.refreshTextView; mNotifitionXX is included, and because changeTextContent runs
     * replaceXX first, it is indented after that rewrite.
     */
    private void indentAnswers() {
        mAnswerTexts.add(mMq11);
        mAnswerTexts.add(mMq12);
        mAnswerTexts.add(mMq13);
        mAnswerTexts.add(mNotifitionXX);
        mAnswerTexts.add(mMq22);
        mAnswerTexts.add(mMq31);
        mAnswerTexts.add(mMq32);
        mAnswerTexts.add(mMq33);
        mAnswerTexts.add(mMq41);
        mAnswerTexts.add(mMq42);
        for (TextView answerText : mAnswerTexts) {
            BaseUtil.refreshTextView(answerText,"\t\t");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(MessageSettingHelpActivity.this, TAG_UMENT);
    }

    /**
     * Chooses the action by the clicked view's id: the contact, phone, call log and SMS labels all
     * open the same app permission screen through a new PermissionSettingUtil, the notification
     * label opens the listener settings, and any other id does nothing.
     */
    public void onPermissionSelect(View v) {
        switch (v.getId()) {
            case R.id.autoboot_help_text_1_1:
            case R.id.autoboot_help_text_1_2:
            case R.id.autoboot_help_text_1_3:
            case R.id.autoboot_help_text_2_1:
            case R.id.autoboot_help_text_2_2:
                PermissionSettingUtil permissionSettingUtil = new PermissionSettingUtil(MessageSettingHelpActivity.this);
                permissionSettingUtil.toPerssionUI();
                break;

            case R.id.autoboot_help_text_0_2:
                startToNotifiyActivity();
                break;

        }
    }

    /**
     * When a check passes, its label shows the open string in colorApp; otherwise it shows the
     * setting string in colorBackground. The notification label is the exception and shows the
     * reboot string when enabled. Any result other than PERMISSION_DENIED, which here means
     * PERMISSION_GRANTED, counts as open.
     */
    private void checkPermission() {
        String stringSetting = getResources().getString(R.string.autoreboot_setting);
        String stringOpen = getResources().getString(R.string.autoreboot_open);
        String stringReboot = getResources().getString(R.string.autoreboot_reboot);

        if (isNotifitionEnable()) {//通知栏
            mPermissionNotifition.setTextColor(colorApp);
            mPermissionNotifition.setText(stringReboot);
        } else {
            mPermissionNotifition.setTextColor(colorBackground);
            mPermissionNotifition.setText(stringSetting);
        }
        int permissionCheckContact = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        int permissionCheckPhone = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        int permissionCheckCallLog = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG);
        int permissionCheckSMS = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);
        if (permissionCheckSMS == PackageManager.PERMISSION_DENIED) {
            mPermissionSMS.setText(stringSetting);
            mPermissionSMS.setTextColor(colorBackground);
        } else {//开启
            mPermissionSMS.setText(stringOpen);
            mPermissionSMS.setTextColor(colorApp);
        }

        if (permissionCheckPhone == PackageManager.PERMISSION_DENIED) {//电话
            mPermissionPhone.setText(stringSetting);
            mPermissionPhone.setTextColor(colorBackground);
        } else {//开启
            mPermissionPhone.setText(stringOpen);
            mPermissionPhone.setTextColor(colorApp);

        }

        if (permissionCheckCallLog == PackageManager.PERMISSION_DENIED) {//通话记录
            mPermissionCallLog.setText(stringSetting);
            mPermissionCallLog.setTextColor(colorBackground);

        } else {//开启
            mPermissionCallLog.setText(stringOpen);
            mPermissionCallLog.setTextColor(colorApp);
        }

        // READ_CONTACTS alone drives two labels, one in the phone group and one in the SMS group,
        // so both always show the same state.
        if (permissionCheckContact == PackageManager.PERMISSION_DENIED) {//联系人
            mPermissionContactPhone.setText(stringSetting);
            mPermissionContactSMS.setText(stringSetting);
            mPermissionContactPhone.setTextColor(colorBackground);
            mPermissionContactSMS.setTextColor(colorBackground);

        } else {//开启
            mPermissionContactPhone.setText(stringOpen);
            mPermissionContactSMS.setText(stringOpen);
            mPermissionContactPhone.setTextColor(colorApp);
            mPermissionContactSMS.setTextColor(colorApp);
        }


    }

    /**
     * 跳转到通知设置界面
     */
    private void startToNotifiyActivity() {
        // This action string is the value of Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, the
        // system screen where listener access is granted.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);
    }

    /**
     * Reads the secure setting enabled_notification_listeners, a colon-separated list of flattened
     * component names such as "com.example/com.example.Listener:org.other/.Svc". It returns true
     * when any entry's package equals this app's package, and a null or empty setting returns
     * false without splitting.
     */
    private boolean isNotifitionEnable() {
        String pkgName = this.getPackageName();
        final String flat = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // unflattenFromString returns null for an entry without a '/' separator; such an
                // entry is skipped and the search goes on.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
