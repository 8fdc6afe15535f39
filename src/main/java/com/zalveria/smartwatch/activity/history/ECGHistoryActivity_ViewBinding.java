/*
 * Connects ECGHistoryActivity to its layout by looking up each view by id and storing it in the
 * activity's fields. It sets click listeners that forward to the activity's handlers and loads the
 * colour and strings it uses. The constructor must run before the activity touches any of these
 * fields. unbind clears them again and removes every listener it set.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class ECGHistoryActivity_ViewBinding<T extends ECGHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that carry a listener are kept here so unbind can detach exactly those listeners.
   */
  private View ecgTopRightView;
  private View ecgTopLeftView;
  private View ecgDetectView;
  private View ecgTopClendarView;
  private View headImgRightView;

  public ECGHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding handles the shared header views before this class binds the ECG-specific
    // ones.
    super(target, finder, source);

    target.ecgDateTv = finder.findRequiredViewAsType(source, R.id.history_ecg_date, "field 'ecgDateTv'", TextView.class);
    // A required lookup; the description string names the field and handler so a missing id in the
    // layout can be reported clearly.
    View view = finder.findRequiredView(source, R.id.ecg_top_right, "field 'imageRight' and method 'onClickRight'");
    target.imageRight = finder.castView(view, R.id.ecg_top_right, "field 'imageRight'", ImageView.class);
    ecgTopRightView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity, on top of the
    // activity's own checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_top_left, "field 'imageLeft' and method 'onClickLeft'");
    target.imageLeft = finder.castView(view, R.id.ecg_top_left, "field 'imageLeft'", ImageView.class);
    ecgTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLeft();
      }
    });
    target.ecgSizeTv = finder.findRequiredViewAsType(source, R.id.ecg_list_history_size, "field 'ecgSizeTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ecg_detect, "field 'ecgDetectTv' and method 'onDetect'");
    target.ecgDetectTv = finder.castView(view, R.id.ecg_detect, "field 'ecgDetectTv'", TextView.class);
    ecgDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDetect();
      }
    });
    target.mECGRecycleView = finder.findRequiredViewAsType(source, R.id.ecg_list, "field 'mECGRecycleView'", RecyclerView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_ecg, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.ecg_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    // The calendar and share buttons are bound only for their clicks, so no activity field
    // receives them.
    view = finder.findRequiredView(source, R.id.ecg_top_clendar, "method 'onClickClendar'");
    ecgTopClendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });

    // The colour is resolved against the theme, while the strings come from resources alone.
    target.headBackColor = Utils.getColor(res, theme, R.color.ecg_layout_bg);
    target.mStrStart = res.getString(R.string.ai_start_test_btn_title);
    target.unSupport = res.getString(R.string.unsupport_function);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrOk = res.getString(R.string.command_pop_ok);
    target.mStrCancel = res.getString(R.string.command_pop_cancel);
    target.mStrContent = res.getString(R.string.gps_delete_record);
    target.mStrDeleteSuccess = res.getString(R.string.multialarm_delete_success);
    target.mStrDelete = res.getString(R.string.ai_delete_data);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, and all the nulling below goes
    // through that local.
    ECGHistoryActivity target = this.target;

    super.unbind();

    // Clearing the view fields keeps the activity from holding its views after unbinding.
    target.ecgDateTv = null;
    target.imageRight = null;
    target.imageLeft = null;
    target.ecgSizeTv = null;
    target.ecgDetectTv = null;
    target.mECGRecycleView = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    ecgTopRightView.setOnClickListener(null);
    ecgTopRightView = null;
    ecgTopLeftView.setOnClickListener(null);
    ecgTopLeftView = null;
    ecgDetectView.setOnClickListener(null);
    ecgDetectView = null;
    ecgTopClendarView.setOnClickListener(null);
    ecgTopClendarView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
