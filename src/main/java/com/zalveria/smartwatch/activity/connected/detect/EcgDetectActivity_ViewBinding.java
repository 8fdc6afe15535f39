/*
 * Connects an ECG detection screen's layout to its activity. The constructor looks up every
 * required view by id and stores it in a field of the target activity. It wires click listeners
 * that forward to the target's handler methods, and it preloads one theme-aware color and a set of
 * strings from resources. unbind() reverses this by clearing the target's view fields and
 * detaching each listener it installed, so the activity no longer holds views after unbinding.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.EcgHeartRealthView;

/**
 * The type parameter lets the same binding assign fields on EcgDetectActivity or any subclass of
 * it while still calling the handler methods declared on it.
 */
public class EcgDetectActivity_ViewBinding<T extends EcgDetectActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these private fields keeps the untyped view that received a click listener, so that
   * unbind() can detach the listener without going back through the target's typed fields.
   */
  private View leftLevelView;

  private View rightLevelView;

  private View saveAndDeleteView;

  private View onScroolView;

  private View seeRepoView;

  private View headRightView;

  /**
   * Views are found inside source through finder, while res and theme serve only the color and
   * string lookups at the end of the constructor.
   */
  public EcgDetectActivity_ViewBinding(T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    // The parent binding runs first, so any views it binds are already in place before this
    // class's views are assigned.
    super(target, finder, source);

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view is not of the given class, so a layout change surfaces here at bind time rather
    // than as a null field later.
    target.detectBut = finder.findRequiredViewAsType(source, R.id.ecg_detect_but, "field 'detectBut'", ImageView.class);
    target.mEcgLayout = finder.findRequiredViewAsType(source, R.id.ecg_result, "field 'mEcgLayout'", LinearLayout.class);
    target.mEcgResultHeartTv = finder.findRequiredViewAsType(source, R.id.ecg_result_heart, "field 'mEcgResultHeartTv'", TextView.class);
    target.mEcgResultQtTv = finder.findRequiredViewAsType(source, R.id.ecg_result_qt, "field 'mEcgResultQtTv'", TextView.class);
    target.mEcgResultHrvTv = finder.findRequiredViewAsType(source, R.id.ecg_result_hrv, "field 'mEcgResultHrvTv'", TextView.class);
    target.mEcgFakeView = finder.findRequiredViewAsType(source, R.id.ecg_fake_view, "field 'mEcgFakeView'", ImageView.class);
    target.mEcgRealView = finder.findRequiredViewAsType(source, R.id.ecg_real_view, "field 'mEcgRealView'", EcgHeartRealthView.class);
    target.mEcgDisconnetTv = finder.findRequiredViewAsType(source, R.id.ecg_state_disconnect, "field 'mEcgDisconnetTv'", TextView.class);
    target.mEcgDetectLay = finder.findRequiredViewAsType(source, R.id.ecg_state_detecting, "field 'mEcgDetectLay'", RelativeLayout.class);
    target.mEcgDetectingTv = finder.findRequiredViewAsType(source, R.id.ecg_state_detecting_tv, "field 'mEcgDetectingTv'", TextView.class);
    target.mEcgDetectingProgress = finder.findRequiredViewAsType(source, R.id.ecg_state_detecting_progress, "field 'mEcgDetectingProgress'", ProgressBar.class);
    target.mEcgEndLay = finder.findRequiredViewAsType(source, R.id.ecg_state_end, "field 'mEcgEndLay'", LinearLayout.class);
    target.mEcgStateEndTv = finder.findRequiredViewAsType(source, R.id.ecg_state_end_tv, "field 'mEcgStateEndTv'", TextView.class);
    // This view is looked up untyped and then cast in a second step because it serves two roles:
    // the cast result goes into the target's ImageView field, and the raw View is kept in
    // leftLevelView for later listener removal.
    View view = finder.findRequiredView(source, R.id.ecg_state_end_review_left, "field 'mEcgStateEndReviewLeft' and method 'leftLevel'");
    target.mEcgStateEndReviewLeft = finder.castView(view, R.id.ecg_state_end_review_left, "field 'mEcgStateEndReviewLeft'", ImageView.class);
    leftLevelView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive before it re-enables
    // itself, so a rapid double tap calls leftLevel() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftLevel();
      }
    });
    target.mEcgStateEndReviewTv = finder.findRequiredViewAsType(source, R.id.ecg_state_end_review_tv, "field 'mEcgStateEndReviewTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ecg_state_end_review_right, "field 'mEcgStateEndReviewRight' and method 'rightLevel'");
    target.mEcgStateEndReviewRight = finder.castView(view, R.id.ecg_state_end_review_right, "field 'mEcgStateEndReviewRight'", ImageView.class);
    rightLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightLevel();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_state_save_end_delete, "field 'mEcgStateEndDelete' and method 'saveAndDelete'");
    target.mEcgStateEndDelete = finder.castView(view, R.id.ecg_state_save_end_delete, "field 'mEcgStateEndDelete'", Button.class);
    saveAndDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_state_end_play, "field 'mEcgStateEndPlay' and method 'onScrool'");
    target.mEcgStateEndPlay = finder.castView(view, R.id.ecg_state_end_play, "field 'mEcgStateEndPlay'", ImageView.class);
    onScroolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrool();
      }
    });
    view = finder.findRequiredView(source, R.id.ecg_state_end_seerepo, "field 'mEcgStateEndSeeRepo' and method 'seeRepo'");
    target.mEcgStateEndSeeRepo = finder.castView(view, R.id.ecg_state_end_seerepo, "field 'mEcgStateEndSeeRepo'", Button.class);
    seeRepoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeRepo();
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.detect_ecg_layout, "field 'rootview'", LinearLayout.class);
    // head_img_right gets a click handler but no field on the target, so only headRightView holds
    // it.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    // Utils.getColor takes the theme, so the color is resolved against the activity's theme rather
    // than from plain resources alone.
    target.ecgHeadBackColor = Utils.getColor(res, theme, R.color.ecg_layout_bg);
    // All strings are read once here, and the target keeps these copies.
    // command_ble_disconnect_toast feeds mDisconnect, isNotConnected and mStrDisconnect, and
    // ai_lead_failed feeds both mStrLeadFail and mLeadFail.
    target.mStrHeadTitle = res.getString(R.string.ai_ecg_test);
    target.mDisconnect = res.getString(R.string.command_ble_disconnect_toast);
    target.mStringTest = res.getString(R.string.ai_testing);
    target.mStringTestFail = res.getString(R.string.ai_test_failure);
    target.mStringTestOverFail = res.getString(R.string.ai_ecg_test_over);
    target.mStrDetest = res.getString(R.string.heartdetect_detected);
    target.mStringSaveData = res.getString(R.string.ai_save_data);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrDeviceisReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrContent = res.getString(R.string.ai_save_or_not);
    target.mStrDelete = res.getString(R.string.ai_delete_data);
    target.mStrOK = res.getString(R.string.command_pop_ok);
    target.mStrCancle = res.getString(R.string.command_pop_cancel);
    target.mStrLeadFail = res.getString(R.string.ai_lead_failed);
    target.mLeadFail = res.getString(R.string.ai_lead_failed);
    target.mStrReadTest = res.getString(R.string.ai_ready_test_tip);
    target.mStrDisconnect = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrDeviceBusy = res.getString(R.string.ai_device_busy);
    target.mStrUnSave = res.getString(R.string.ai_test_complete_not_save);
    target.mSave = res.getString(R.string.ai_test_complete_save);
    target.mUnSave = res.getString(R.string.ai_test_complete_not_save);
  }

  /**
   * unbind() expects exactly one earlier constructor call and no earlier unbind(). A second call
   * would reach setOnClickListener on view fields that were already set to null here.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the clears below do not depend
    // on what the parent's unbind does to its own field.
    T target = this.target;
    super.unbind();

    // Nulling each bound field drops the activity's references to the view tree. Any handler that
    // runs after this point finds these fields null.
    target.detectBut = null;
    target.mEcgLayout = null;
    target.mEcgResultHeartTv = null;
    target.mEcgResultQtTv = null;
    target.mEcgResultHrvTv = null;
    target.mEcgFakeView = null;
    target.mEcgRealView = null;
    target.mEcgDisconnetTv = null;
    target.mEcgDetectLay = null;
    target.mEcgDetectingTv = null;
    target.mEcgDetectingProgress = null;
    target.mEcgEndLay = null;
    target.mEcgStateEndTv = null;
    target.mEcgStateEndReviewLeft = null;
    target.mEcgStateEndReviewTv = null;
    target.mEcgStateEndReviewRight = null;
    target.mEcgStateEndDelete = null;
    target.mEcgStateEndPlay = null;
    target.mEcgStateEndSeeRepo = null;
    target.rootview = null;

    // Clearing each listener removes the anonymous DebouncingOnClickListener, which captures the
    // target, so the views stop referring back to the activity.
    leftLevelView.setOnClickListener(null);
    leftLevelView = null;
    rightLevelView.setOnClickListener(null);
    rightLevelView = null;
    saveAndDeleteView.setOnClickListener(null);
    saveAndDeleteView = null;
    onScroolView.setOnClickListener(null);
    onScroolView = null;
    seeRepoView.setOnClickListener(null);
    seeRepoView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
