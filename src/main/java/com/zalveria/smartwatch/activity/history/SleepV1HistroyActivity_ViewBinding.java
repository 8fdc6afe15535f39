/*
 * Binds the detailed sleep-history screen in the same way as the simpler sleep binding, but covers
 * many more views: stage times, percentages, efficiency, six right-hand labels, three arrow
 * images, the head layout and a scroll container. The left and right arrows, calendar, head button
 * and two bottom buttons each forward clicks to a target handler. Ten gloss views all forward to
 * one `onGlossClick` with the clicked view. Colours and a set of strings are copied into target
 * fields once, and `unbind()` reverses everything: it nulls every target view field, then detaches
 * and drops each of the sixteen listener-holding views.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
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
import com.zalveria.smartwatch.view.PrecisionSleepView;

public class SleepV1HistroyActivity_ViewBinding<T extends SleepV1HistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The `Finder` throws if any ID below is missing from `source` or its view has the wrong class.
   * The quoted strings only name the field or method in that error.
   */
  public SleepV1HistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    // Base bindings are applied first, so the target's inherited fields are set before the fields
    // of this screen.
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_date, "field 'mDateTv'", TextView.class);
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.history_sleepv1_ratingbar, "field 'mRatingbar'", RatingBar.class);
    // The layout view behind this ID must be a `PrecisionSleepView`. The cast is checked at
    // runtime, so any other class makes binding fail here rather than later.
    target.sleepCustomView = finder.findRequiredViewAsType(source, R.id.history_sleepv1_sleepview, "field 'sleepCustomView'", PrecisionSleepView.class);
    target.mDownandUpTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_downanduptime, "field 'mDownandUpTv'", TextView.class);
    target.mDuartionTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_duration, "field 'mDuartionTv'", TextView.class);
    target.mWakeDurTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_wakeduring, "field 'mWakeDurTv'", TextView.class);
    target.mEyeMoveTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_quickeye, "field 'mEyeMoveTv'", TextView.class);
    target.mAwakeTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_awketime, "field 'mAwakeTv'", TextView.class);
    target.mSleepEfficTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_sleepefficiency, "field 'mSleepEfficTv'", TextView.class);
    target.mInsinuTv = finder.findRequiredViewAsType(source, R.id.histoy_sleepv1_insinu, "field 'mInsinuTv'", TextView.class);
    target.mFallSleepTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_fallAsleep, "field 'mFallSleepTv'", TextView.class);
    target.mPrecentWake = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_wakeduring, "field 'mPrecentWake'", TextView.class);
    target.mPrecentInsinu = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_insinu, "field 'mPrecentInsinu'", TextView.class);
    target.mPrecentEyemove = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_eyemove, "field 'mPrecentEyemove'", TextView.class);
    target.mPrecentLight = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_light, "field 'mPrecentLight'", TextView.class);
    target.mPrecentDeep = finder.findRequiredViewAsType(source, R.id.sleepv1_precent_deep, "field 'mPrecentDeep'", TextView.class);
    target.mDeepTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_deeptime, "field 'mDeepTv'", TextView.class);
    target.mLightTv = finder.findRequiredViewAsType(source, R.id.history_sleepv1_lighttime, "field 'mLightTv'", TextView.class);
    // The six `sleep_right_N` labels go to `mSleepTv1` through `mSleepTv6` in order, so N in the
    // ID matches the digit in the field name.
    target.mSleepTv1 = finder.findRequiredViewAsType(source, R.id.sleep_right_1, "field 'mSleepTv1'", TextView.class);
    target.mSleepTv2 = finder.findRequiredViewAsType(source, R.id.sleep_right_2, "field 'mSleepTv2'", TextView.class);
    target.mSleepTv3 = finder.findRequiredViewAsType(source, R.id.sleep_right_3, "field 'mSleepTv3'", TextView.class);
    target.mSleepTv4 = finder.findRequiredViewAsType(source, R.id.sleep_right_4, "field 'mSleepTv4'", TextView.class);
    target.mSleepTv5 = finder.findRequiredViewAsType(source, R.id.sleep_right_5, "field 'mSleepTv5'", TextView.class);
    target.mSleepTv6 = finder.findRequiredViewAsType(source, R.id.sleep_right_6, "field 'mSleepTv6'", TextView.class);
    // Here `sleep_top_left` is both a target field (`mDayLeftImg`) and a click source. It is found
    // once, cast into the field, and kept in `mSleepTopLeftView` so `unbind()` can detach its
    // listener.
    View view = finder.findRequiredView(source, R.id.sleep_top_left, "field 'mDayLeftImg' and method 'onClickLeft'");
    target.mDayLeftImg = finder.castView(view, R.id.sleep_top_left, "field 'mDayLeftImg'", ImageView.class);
    mSleepTopLeftView = view;
    // The debouncing listener ignores a second tap while an earlier debounced click is still
    // pending re-enable, so one quick double tap moves the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sleep_top_right, "field 'mDayRightImg'", ImageView.class);
    mSleepTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.sleepv1_bottom_left, "field 'mSleepBottomLeft' and method 'onClickSleepView'");
    target.mSleepBottomLeft = finder.castView(view, R.id.sleepv1_bottom_left, "field 'mSleepBottomLeft'", TextView.class);
    mSleepBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bottom buttons share `onClickSleepView`. The clicked view passed in is the only way
        // the handler can tell which side was pressed.
        target.onClickSleepView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleepv1_bottom_right, "field 'mSleepBottomRight' and method 'onClickSleepView'");
    target.mSleepBottomRight = finder.castView(view, R.id.sleepv1_bottom_right, "field 'mSleepBottomRight'", TextView.class);
    mSleepBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSleepView(p0);
      }
    });
    target.mSleepBottomTime = finder.findRequiredViewAsType(source, R.id.sleepv1_bottom_time, "field 'mSleepBottomTime'", RelativeLayout.class);
    // The three arrow images are plain fields with no listener, so they are not kept privately,
    // and `unbind()` only nulls them on the target.
    target.mFallSleepArrow = finder.findRequiredViewAsType(source, R.id.setting_list_arrow_fallasleep_1, "field 'mFallSleepArrow'", ImageView.class);
    target.mSleepEffectArrow = finder.findRequiredViewAsType(source, R.id.setting_list_efficiency_ahight, "field 'mSleepEffectArrow'", ImageView.class);
    target.mWakeCountArrow = finder.findRequiredViewAsType(source, R.id.setting_list_awake_ahight, "field 'mWakeCountArrow'", ImageView.class);
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_sleepv1_layout, "field 'rootview'", LinearLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_sleep, "field 'headLayout'", LinearLayout.class);
    // The cast is to the support-library `NestedScrollView`, so the layout must use that class. A
    // framework `ScrollView` at this ID would make binding throw.
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.sleepv1_netscroll, "field 'nestedScrollView'", NestedScrollView.class);
    // The calendar view is bound for its click only; no target field receives it.
    view = finder.findRequiredView(source, R.id.sleep_top_clendar, "method 'onClickClendar'");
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
    // All ten gloss views route to `onGlossClick` with the clicked view as the sole argument, so
    // the handler must identify the tapped item from that view. Each still gets its own listener
    // instance and private field so `unbind()` can detach it separately.
    view = finder.findRequiredView(source, R.id.sleep_gloass_quality, "method 'onGlossClick'");
    mGlossQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_alltime, "method 'onGlossClick'");
    mGlossAllTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_wake, "method 'onGlossClick'");
    mGlossWakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_insinu, "method 'onGlossClick'");
    mGlossInsinuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_eyemove, "method 'onGlossClick'");
    mGlossEyeMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_lightsleep, "method 'onGlossClick'");
    mGlossLightSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_deepsleep, "method 'onGlossClick'");
    mGlossDeepSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_fallsleep, "method 'onGlossClick'");
    mGlossFallSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_sleepeffic, "method 'onGlossClick'");
    mGlossSleepEfficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleep_gloass_wakecount, "method 'onGlossClick'");
    mGlossWakeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlossClick(p0);
      }
    });
    // Colours are resolved against the passed theme once; the target keeps plain int values that
    // do not track later theme changes.
    target.enableWhite = Utils.getColor(res, theme, R.color.sleep_enable_white);
    target.unenableGray = Utils.getColor(res, theme, R.color.sleep_unenable_gray);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_sleep);
    target.mStrStateNull = res.getString(R.string.history_sleep_state_null);
    target.mStrStateOneBad = res.getString(R.string.history_sleep_state_one_bad);
    target.mStrStateTwoNormal = res.getString(R.string.history_sleep_state_two_normal);
    target.mStrStateThreeGood = res.getString(R.string.history_sleep_state_three_good);
    target.mStrStatefourVerygood = res.getString(R.string.history_sleep_state_four_verygood);
    target.mStrStatefivePerfer = res.getString(R.string.history_sleep_state_five_perfer);
    // `mMinute` and `mAiMinute` both read `R.string.ai_minute`, so they always hold the same text.
    target.mMinute = res.getString(R.string.ai_minute);
    target.mListTime = res.getString(R.string.analysis_list_time);
    target.mStrState = res.getString(R.string.history_sleep_state);
    // These strings are read once at bind time, so a locale change after binding is not reflected
    // unless a new binding is built.
    target.mNoData = res.getString(R.string.command_nodata);
    target.mStrDeepsleepLow = res.getString(R.string.ai_deepsleep_low_comment);
    target.mStrSleepDifficult = res.getString(R.string.ai_sleep_difficult_comment);
    target.mStrAwakeMore = res.getString(R.string.ai_awake_more_comment);
    target.mStrGetuptosleepDifficult = res.getString(R.string.ai_getuptosleep_difficult_comment);
    target.mStrSleepLate = res.getString(R.string.ai_sleep_late_comment);
    target.mStrSleepDurationShort = res.getString(R.string.ai_sleep_duration_short_comment);
    target.mStrSleepDurationLong = res.getString(R.string.ai_sleep_duration_long_comment);
    target.mStrSleepKeep = res.getString(R.string.ai_sleep_keep_comment);
    target.mStrNormal = res.getString(R.string.alalysis_state_normal);
    target.mStrHigh = res.getString(R.string.heartdetect_rate_hight);
    target.mStrLow = res.getString(R.string.heartdetect_rate_low);
    target.mStrError = res.getString(R.string.alalysis_state_error);
    target.mAiMinute = res.getString(R.string.ai_minute);
  }

  @Override
  public void unbind() {
    // The target is captured before `super.unbind()`, so the nulling below works from this local
    // rather than from `this.target` after the base class has run.
    T target = this.target;

    super.unbind();
    // Every view field set in the constructor is cleared, including `headLayout` and
    // `nestedScrollView`, so the target no longer points into the view tree after unbinding.
    target.mDateTv = null;
    target.mRatingbar = null;
    target.sleepCustomView = null;
    target.mDownandUpTv = null;
    target.mDuartionTv = null;
    target.mWakeDurTv = null;
    target.mEyeMoveTv = null;
    target.mAwakeTv = null;
    target.mSleepEfficTv = null;
    target.mInsinuTv = null;
    target.mFallSleepTv = null;
    target.mPrecentWake = null;
    target.mPrecentInsinu = null;
    target.mPrecentEyemove = null;
    target.mPrecentLight = null;
    target.mPrecentDeep = null;
    target.mDeepTv = null;
    target.mLightTv = null;
    target.mSleepTv1 = null;
    target.mSleepTv2 = null;
    target.mSleepTv3 = null;
    target.mSleepTv4 = null;
    target.mSleepTv5 = null;
    target.mSleepTv6 = null;
    target.mDayLeftImg = null;
    target.mDayRightImg = null;
    target.mSleepBottomLeft = null;
    target.mSleepBottomRight = null;
    target.mSleepBottomTime = null;
    target.mFallSleepArrow = null;
    target.mSleepEffectArrow = null;
    target.mWakeCountArrow = null;
    target.rootview = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Each listener is removed before the reference is dropped, so no view keeps a callback into
    // the target. Calling `unbind()` twice would throw `NullPointerException` here, because these
    // fields are already null.
    mSleepTopLeftView.setOnClickListener(null);
    mSleepTopLeftView = null;
    mSleepTopRightView.setOnClickListener(null);
    mSleepTopRightView = null;
    mSleepBottomLeftView.setOnClickListener(null);
    mSleepBottomLeftView = null;
    mSleepBottomRightView.setOnClickListener(null);
    mSleepBottomRightView = null;
    mSleepTopCalendarView.setOnClickListener(null);
    mSleepTopCalendarView = null;
    mHeadRightView.setOnClickListener(null);
    mHeadRightView = null;
    // The ten gloss views are detached one by one. Each must appear here, or its listener would
    // stay attached and keep the target reachable from that view.
    mGlossQualityView.setOnClickListener(null);
    mGlossQualityView = null;
    mGlossAllTimeView.setOnClickListener(null);
    mGlossAllTimeView = null;
    mGlossWakeView.setOnClickListener(null);
    mGlossWakeView = null;
    mGlossInsinuView.setOnClickListener(null);
    mGlossInsinuView = null;
    mGlossEyeMoveView.setOnClickListener(null);
    mGlossEyeMoveView = null;
    mGlossLightSleepView.setOnClickListener(null);
    mGlossLightSleepView = null;
    mGlossDeepSleepView.setOnClickListener(null);
    mGlossDeepSleepView = null;
    mGlossFallSleepView.setOnClickListener(null);
    mGlossFallSleepView = null;
    mGlossSleepEfficView.setOnClickListener(null);
    mGlossSleepEfficView = null;
    mGlossWakeCountView.setOnClickListener(null);
    mGlossWakeCountView = null;
  }

  /**
   * Untyped copies of the sixteen clickable views, kept only so `unbind()` can remove their
   * listeners.
   */
  private View mSleepTopLeftView;

  private View mSleepTopRightView;

  private View mSleepBottomLeftView;

  private View mSleepBottomRightView;

  private View mSleepTopCalendarView;

  private View mHeadRightView;

  private View mGlossQualityView;

  private View mGlossAllTimeView;

  private View mGlossWakeView;

  private View mGlossInsinuView;

  private View mGlossEyeMoveView;

  private View mGlossLightSleepView;

  private View mGlossDeepSleepView;

  private View mGlossFallSleepView;

  private View mGlossSleepEfficView;

  private View mGlossWakeCountView;
}
