/*
 * Binds the sleep-history screen to its activity. The constructor looks up each view by resource
 * ID in `source` and stores it in the target's fields. It attaches debouncing click listeners that
 * forward to the target's handler methods, and copies colours and strings from the resources into
 * target fields. Views that carry a listener are also kept in this binding's private fields so
 * `unbind()` can detach them. `unbind()` nulls every target view field and private reference, and
 * it expects to run once, after the constructor, since it calls `setOnClickListener` on those
 * references without null checks.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.SleepCustomView;

public class SleepHistroyActivity_ViewBinding<T extends SleepHistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * If any ID used below is absent from `source`, or its view is not of the requested class, the
   * `Finder` throws. The quoted field and method strings only label that error message, so the
   * layout must contain every one of these IDs.
   */
  public SleepHistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    // The base binding runs first, so whatever it binds on the target is already in place before
    // this class adds its own fields.
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sleep_date, "field 'mDateTv'", TextView.class);
    target.mState = finder.findRequiredViewAsType(source, R.id.history_sleep_state, "field 'mState'", TextView.class);
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.history_sleep_ratingbar, "field 'mRatingbar'", RatingBar.class);
    target.sleepCustomView = finder.findRequiredViewAsType(source, R.id.history_sleep_sleepview, "field 'sleepCustomView'", SleepCustomView.class);
    target.mDownandUpTv = finder.findRequiredViewAsType(source, R.id.history_sleep_downanduptime, "field 'mDownandUpTv'", TextView.class);
    target.mDuartionTv = finder.findRequiredViewAsType(source, R.id.history_sleep_duration, "field 'mDuartionTv'", TextView.class);
    target.mAwakeTv = finder.findRequiredViewAsType(source, R.id.history_sleep_awketime, "field 'mAwakeTv'", TextView.class);
    target.mDownTv = finder.findRequiredViewAsType(source, R.id.history_sleep_downtime, "field 'mDownTv'", TextView.class);
    target.mWakeupTv = finder.findRequiredViewAsType(source, R.id.history_sleep_wakeuptime, "field 'mWakeupTv'", TextView.class);
    target.mDeepTv = finder.findRequiredViewAsType(source, R.id.history_sleep_deeptime, "field 'mDeepTv'", TextView.class);
    target.mLightTv = finder.findRequiredViewAsType(source, R.id.history_sleep_lighttime, "field 'mLightTv'", TextView.class);
    // `findRequiredView` followed by `castView` is used here instead of `findRequiredViewAsType`
    // because this view is needed three ways: cast into `mDayRightImg`, kept untyped in
    // `mDayRightView` for `unbind()`, and given a click listener.
    View view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
    mDayRightView = view;
    // `DebouncingOnClickListener` ignores a click that comes while an earlier debounced click is
    // still waiting to be re-enabled, so a fast double tap reaches `onClickRight` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // The local `view` is reused for each clickable view. The previous one is already saved in its
    // private field, so reassigning it loses nothing.
    view = finder.findRequiredView(source, R.id.sleep_bottom_left, "field 'mSleepBottomLeft' and method 'onClickSleepView'");
    target.mSleepBottomLeft = finder.castView(view, R.id.sleep_bottom_left, "field 'mSleepBottomLeft'", TextView.class);
    mSleepBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bottom buttons call the same `onClickSleepView` and pass the clicked view, which is
        // the only thing that tells the left and right buttons apart inside the handler.
        target.onClickSleepView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_bottom_right, "field 'mSleepBottomRight' and method 'onClickSleepView'");
    target.mSleepBottomRight = finder.castView(view, R.id.sleep_bottom_right, "field 'mSleepBottomRight'", TextView.class);
    mSleepBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSleepView(p0);
      }
    });
    target.mSleepBottomTime = finder.findRequiredViewAsType(source, R.id.sleep_bottom_time, "field 'mSleepBottomTime'", RelativeLayout.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_sleep_layout, "field 'rootview'", LinearLayout.class);
    // `sleep_top_left` is bound for its click only. No target field receives it, so
    // `mSleepTopLeftView` is the only reference kept for `unbind()`.
    view = finder.findRequiredView(source, R.id.sleep_top_left, "method 'onClickLeft'");
    mSleepTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_top_clendar0, "method 'onClickClendar'");
    mSleepTopCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    mHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Colours are resolved against the given theme once, at bind time. The target keeps these int
    // values, and they do not follow a later theme change unless a new binding is created.
    target.enableWhite = Utils.getColor(res, theme, R.color.sleep_enable_white);
    target.unenableGray = Utils.getColor(res, theme, R.color.sleep_unenable_gray);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_sleep);
    target.mStrStateNull = res.getString(R.string.history_sleep_state_null);
    target.mStrStateOneBad = res.getString(R.string.history_sleep_state_one_bad);
    target.mStrStateTwoNormal = res.getString(R.string.history_sleep_state_two_normal);
    target.mStrStateThreeGood = res.getString(R.string.history_sleep_state_three_good);
    target.mStrStatefourVerygood = res.getString(R.string.history_sleep_state_four_verygood);
    target.mStrStatefivePerfer = res.getString(R.string.history_sleep_state_five_perfer);
    target.mTimes = res.getString(R.string.analysis_list_time);
    target.mStrState = res.getString(R.string.history_sleep_state);
  }

  @Override
  public void unbind() {
    // The target is read into a local before `super.unbind()`, so the nulling below uses the
    // reference captured here, whatever the base class does to its own.
    T target = this.target;

    super.unbind();
    target.mDateTv = null;
    target.mState = null;
    target.mRatingbar = null;
    target.sleepCustomView = null;
    target.mDownandUpTv = null;
    target.mDuartionTv = null;
    target.mAwakeTv = null;
    target.mDownTv = null;
    target.mWakeupTv = null;
    target.mDeepTv = null;
    target.mLightTv = null;
    target.mDayRightImg = null;
    target.mSleepBottomLeft = null;
    target.mSleepBottomRight = null;
    target.mSleepBottomTime = null;
    target.rootview = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks into the target. A second `unbind()` would throw `NullPointerException` here,
    // because these fields are already null.
    mDayRightView.setOnClickListener(null);
    mDayRightView = null;
    mSleepBottomLeftView.setOnClickListener(null);
    mSleepBottomLeftView = null;
    mSleepBottomRightView.setOnClickListener(null);
    mSleepBottomRightView = null;
    mSleepTopLeftView.setOnClickListener(null);
    mSleepTopLeftView = null;
    mSleepTopCalendarView.setOnClickListener(null);
    mSleepTopCalendarView = null;
    mHeadRightView.setOnClickListener(null);
    mHeadRightView = null;
  }

  /**
   * Untyped copies of the six clickable views, needed only so `unbind()` can reach them to remove
   * their listeners.
   */
  private View mDayRightView;

  private View mSleepBottomLeftView;

  private View mSleepBottomRightView;

  private View mSleepTopLeftView;

  private View mSleepTopCalendarView;

  private View mHeadRightView;
}
