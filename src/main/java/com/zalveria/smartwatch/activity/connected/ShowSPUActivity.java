/*
 * Debug screen that dumps the SharedPreferences file named SpUtil.SP_NAME into one TextView, with
 * the keys sorted. After a blank line it adds a fixed set of string resources. Butter Knife fills
 * those string fields from the current Resources when the activity is bound, so they come out in
 * the language the device is using.
 */
package com.zalveria.smartwatch.activity.connected;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 本地配置查看: every key saved in the app's preferences with its value, then the texts below as
 * the current language gives them.
 */
public class ShowSPUActivity extends BaseActivity {
    /**
     * Same layout and view id as ShowInnerActivity uses.
     */
    @BindView(R.id.back_userinfo)
    TextView userinfo;

    /**
     * Each string field below is injected once at bind time and read only by the texts array in
     * initData.
     */
    @BindString(R.string.womendetail_preing_stauts_ovalue)
    String zwomendetail_preing_stauts_ovalue;
    @BindString(R.string.womendetail_preing_stauts_nextmense)
    String zwomendetail_preing_stauts_nextmense;
    @BindString(R.string.womendetail_preing_stauts_mense)
    String zwomendetail_preing_stauts_mense;
    @BindString(R.string.womendetail_preing_stauts)
    String zwomendetail_preing_stauts;
    @BindString(R.string.sport_model_moring)
    String zsport_model_moring;
    @BindString(R.string.sport_model_month)
    String zsport_model_month;
    @BindString(R.string.sport_model_after)
    String zsport_model_after;
    @BindString(R.string.sp_state_showdialog)
    String zsp_state_showdialog;
    @BindString(R.string.setgoal_tip_sport)
    String zsetgoal_tip_sport;
    @BindString(R.string.setgoal_tip_sleep)
    String zsetgoal_tip_sleep;
    @BindString(R.string.register_goalsetting_tip)
    String zregister_goalsetting_tip;
    @BindString(R.string.please_messaget_setting)
    String zplease_messaget_setting;
    @BindString(R.string.please_messaget_setting_one)
    String zplease_messaget_setting_one;
    @BindString(R.string.oad_tip_net)
    String zoad_tip_net;
    @BindString(R.string.history_sport_state)
    String zhistory_sport_state;
    @BindString(R.string.ftg_state_showdialog)
    String zftg_state_showdialog;
    @BindString(R.string.dpdetect_dialog_save_content)
    String zdpdetect_dialog_save_content;
    @BindString(R.string.clear_data_content)
    String zclear_data_content;
    @BindString(R.string.bp_setting_warning_tip)
    String zbp_setting_warning_tip;
    @BindString(R.string.bp_setting_content)
    String zbp_setting_content;
    @BindString(R.string.notify_hband_record)
    String znotify_hband_record;
    @BindString(R.string.aboutus_update)
    String zupdate;
    @BindString(R.string.oad_down_progress)
    String zoad_down_progress;
    @BindString(R.string.sport_model_yearamonth)
    String ysport_model_yearamonth;

    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_show_text, null);
    }

    @Override
    public void initData() {
        initHeadView(SpUtil.SP_NAME);
        StringBuilder text = new StringBuilder();
        // getAll returns an unsorted map; copying it into a TreeMap orders the lines by key in
        // String order, so "Alarm" comes before "alarm". Values print through toString, so a
        // string set shows in square brackets.
        Map<String, ?> all = new TreeMap<>(getSharedPreferences(SpUtil.SP_NAME, MODE_PRIVATE).getAll());
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            text.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        // The array order is the printed order; a new @BindString field appears only once it is
        // added here.
        String[] texts = {zwomendetail_preing_stauts_ovalue, zwomendetail_preing_stauts_nextmense,
                zwomendetail_preing_stauts_mense, zwomendetail_preing_stauts, zsport_model_moring,
                zsport_model_month, zsport_model_after, zsp_state_showdialog, zsetgoal_tip_sport,
                zsetgoal_tip_sleep, zregister_goalsetting_tip, zplease_messaget_setting,
                zplease_messaget_setting_one, zoad_tip_net, zhistory_sport_state,
                zftg_state_showdialog, zdpdetect_dialog_save_content, zclear_data_content,
                zbp_setting_warning_tip, zbp_setting_content, znotify_hband_record, zupdate,
                zoad_down_progress, ysport_model_yearamonth};
        // Blank line separating the preferences from the strings.
        text.append('\n');
        for (String s : texts) {
            text.append(s).append('\n');
        }
        userinfo.setText(text);
    }
}
