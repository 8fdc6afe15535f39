/*
 * Butter Knife binding for ShowBackActivity's debug screen. The constructor stores the mode button
 * in the target, then finds every id of CLICK_IDS and gives all of them one debouncing listener
 * that forwards to target.onClick. unbind clears the button field and every listener. The views
 * are looked up as required, so a layout lacking any of these ids fails when it is bound.
 */
package com.zalveria.smartwatch.activity.connected;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

/**
 * Binds the mode button of ShowBackActivity and routes every button of the debug screen to
 * onClick(View), which tells them apart by id. The ids are those of its @OnClick, in its order.
 */
public class ShowBackActivity_ViewBinding<T extends ShowBackActivity> extends BaseActivity_ViewBinding<T> {
  private static final int[] CLICK_IDS = {R.id.app_mode, R.id.back_spu, R.id.back_binder,
      R.id.back_cleardb, R.id.back_downloaddb, R.id.back_alarmlist, R.id.back_sleepdb,
      R.id.back_sportdb, R.id.back_ratedb, R.id.back_uploadtime, R.id.cute_sleepdb,
      R.id.sport_model_origin, R.id.sport_model_vcs, R.id.sport_model_head, R.id.back_origindb,
      R.id.back_bpdb, R.id.back_readdb, R.id.back_rejectCall, R.id.weather, R.id.gps_head,
      R.id.gps_vcs, R.id.send_setting, R.id.sendmsg, R.id.hrv, R.id.hrv_str, R.id.back_spo2hdb,
      R.id.back_rejectCall1, R.id.back_rejectCall2, R.id.back_spo2hdb_all, R.id.back_readdbagain,
      R.id.inner_app, R.id.share_log, R.id.ecg_app, R.id.ecg_handler, R.id.ecg_auto,
      R.id.ecg_version, R.id.back_drinkdb, R.id.http, R.id.send_message, R.id.regps};

  /**
   * Kept only so unbind can detach the listeners; same order as CLICK_IDS.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  public ShowBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.app_mode, "field 'modeBut'");
    target.modeBut = finder.castView(view, R.id.app_mode, "field 'modeBut'", Button.class);
    // One listener is shared by all buttons; its debouncing keeps a quick second tap from running
    // onClick twice.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      view = finder.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the target is still at hand for clearing its field afterwards.
    T target = this.target;
    super.unbind();

    target.modeBut = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Drops the view references so this binding no longer holds the views.
    clickViews = null;
  }
}
