/*
 * Connects a SettingMaMaMiActivity instance to its layout. Each view is found by id in source and
 * stored in a field of the target. Clickable rows get listeners that forward to the target's
 * handler methods, and several strings are read from Resources into target fields. All of this
 * happens in the constructor, so the target's fields are filled once it returns. unbind() reverses
 * it: it clears the same view fields, then detaches and forgets the six clickable views, whose
 * references are kept here only so their listeners can be removed.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class SettingMaMaMiActivity_ViewBinding<T extends SettingMaMaMiActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views whose click listeners this binding installs. They are set only in the constructor and
   * held so unbind() can detach those listeners.
   */
  private View mLasterMenesDayView;
  private View mGendarView;
  private View mBirthdayView;
  private View mLengthView;
  private View mIntervalView;
  private View mSaveView;

  public SettingMaMaMiActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not a TextView, so a layout mismatch surfaces at bind time rather
    // than as a later null.
    target.mBabyBirthdayTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_bady_birthday, "field 'mBabyBirthdayTv'", TextView.class);
    target.mBabyGendarTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_bady_gendar, "field 'mBabyGendarTv'", TextView.class);
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.setting_mamami_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    target.mPredictionToggle = finder.findRequiredViewAsType(source, R.id.setting_mamami_toggle_layout, "field 'mPredictionToggle'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler: the same View is cast into
    // mMamamiLasterMenesDay and given the listener, so both refer to one row.
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_laster, "field 'mMamamiLasterMenesDay' and method 'changeMenseLaster'");
    target.mMamamiLasterMenesDay = finder.castView(view, R.id.setting_mamami_menses_laster, "field 'mMamamiLasterMenesDay'", RelativeLayout.class);
    mLasterMenesDayView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // changeMenseLaster once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    target.mMamamiToggle = finder.findRequiredViewAsType(source, R.id.setting_mamami_toggle, "field 'mMamamiToggle'", ToggleButton.class);
    // This row and the ones after it bind only a handler and no field, so the activity reaches
    // them solely through these listeners.
    view = finder.findRequiredView(source, R.id.setting_mamami_bady_gendar, "method 'changeGendar'");
    mGendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGendar();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_bady_birthday, "method 'changeBirthday'");
    mBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_length, "method 'changeMenseLength'");
    mLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_mamami_menses_interval, "method 'changeMenseInterval'");
    mIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.mamimi_button_save, "method 'onSaveClick'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // The strings are copied once, at bind time, from the res passed in and are not refreshed
    // afterwards.
    target.mStrHeadTitle = res.getString(R.string.head_title_mamami);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mFurture = res.getString(R.string.womendetail_furture);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so its fields can still be cleared
    // whatever the base does with its stored reference.
    T target = this.target;
    super.unbind();

    target.mBabyBirthdayTv = null;
    target.mBabyGendarTv = null;
    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;
    target.mPredictionToggle = null;
    target.mMamamiLasterMenesDay = null;
    target.mMamamiToggle = null;

    // Each listener is removed as well as the reference dropped, so the views keep no callback
    // into the target.
    mLasterMenesDayView.setOnClickListener(null);
    mLasterMenesDayView = null;
    mGendarView.setOnClickListener(null);
    mGendarView = null;
    mBirthdayView.setOnClickListener(null);
    mBirthdayView = null;
    mLengthView.setOnClickListener(null);
    mLengthView = null;
    mIntervalView.setOnClickListener(null);
    mIntervalView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
