/*
 * Binds a ShowSPUActivity to its layout and resources. The constructor first lets the base binding
 * do its work, then looks up one required TextView and copies a series of string resources into
 * fields on the target. unbind later clears only that view reference and leaves the copied strings
 * in place.
 */
package com.zalveria.smartwatch.activity.connected;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class ShowSPUActivity_ViewBinding<T extends ShowSPUActivity> extends BaseActivity_ViewBinding<T> {
  public ShowSPUActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType throws an exception naming "field 'userinfo'" if R.id.back_userinfo
    // is missing or is not a TextView, so the bound layout must contain that view.
    target.userinfo = finder.findRequiredViewAsType(source, R.id.back_userinfo, "field 'userinfo'", TextView.class);
    // Each string is read once here, so these fields hold the text that the given Resources
    // returned at bind time.
    target.zwomendetail_preing_stauts_ovalue = res.getString(R.string.womendetail_preing_stauts_ovalue);
    target.zwomendetail_preing_stauts_nextmense = res.getString(R.string.womendetail_preing_stauts_nextmense);
    target.zwomendetail_preing_stauts_mense = res.getString(R.string.womendetail_preing_stauts_mense);
    target.zwomendetail_preing_stauts = res.getString(R.string.womendetail_preing_stauts);
    target.zsport_model_moring = res.getString(R.string.sport_model_moring);
    target.zsport_model_month = res.getString(R.string.sport_model_month);
    target.zsport_model_after = res.getString(R.string.sport_model_after);
    target.zsp_state_showdialog = res.getString(R.string.sp_state_showdialog);
    target.zsetgoal_tip_sport = res.getString(R.string.setgoal_tip_sport);
    target.zsetgoal_tip_sleep = res.getString(R.string.setgoal_tip_sleep);
    target.zregister_goalsetting_tip = res.getString(R.string.register_goalsetting_tip);
    target.zplease_messaget_setting = res.getString(R.string.please_messaget_setting);
    target.zplease_messaget_setting_one = res.getString(R.string.please_messaget_setting_one);
    target.zoad_tip_net = res.getString(R.string.oad_tip_net);
    target.zhistory_sport_state = res.getString(R.string.history_sport_state);
    target.zftg_state_showdialog = res.getString(R.string.ftg_state_showdialog);
    target.zdpdetect_dialog_save_content = res.getString(R.string.dpdetect_dialog_save_content);
    target.zclear_data_content = res.getString(R.string.clear_data_content);
    target.zbp_setting_warning_tip = res.getString(R.string.bp_setting_warning_tip);
    target.zbp_setting_content = res.getString(R.string.bp_setting_content);
    target.znotify_hband_record = res.getString(R.string.notify_hband_record);
    target.zupdate = res.getString(R.string.aboutus_update);
    target.zoad_down_progress = res.getString(R.string.oad_down_progress);
    target.ysport_model_yearamonth = res.getString(R.string.sport_model_yearamonth);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so that the clearing below still uses
    // this reference, whatever the base class does to its field.
    T target = this.target;

    super.unbind();

    // Only the view reference is released here, while every string field keeps its value.
    target.userinfo = null;
  }
}
