/*
 * Connects a SettingPerMensesActivity to its layout. Views found by id in source fill the target's
 * view fields, and the two string fields are filled from res. The four clickable rows get
 * listeners that forward to changeMenseLaster, changeMenseLength, changeMenseInterval and
 * onSaveClick. unbind() clears the view fields and detaches the four listeners.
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

public class SettingPerMensesActivity_ViewBinding<T extends SettingPerMensesActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views kept only so unbind() can remove their listeners.
   */
  private View mLasterView;
  private View mLengthView;
  private View mIntervalView;
  private View mSaveView;

  public SettingPerMensesActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // A missing id or a wrong view type throws here, with the quoted field name in the message.
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.setting_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    target.mMensesShowTv = finder.findRequiredViewAsType(source, R.id.menses_button_show, "field 'mMensesShowTv'", TextView.class);
    target.mPredictionToggle = finder.findRequiredViewAsType(source, R.id.setting_menses_toggle_layout, "field 'mPredictionToggle'", RelativeLayout.class);
    View view;
    // The last-date row is fetched once and used both as mMenesLasterMenesDay, which
    // setDefaultValue shows or hides, and as the view that gets the changeMenseLaster listener.
    view = finder.findRequiredView(source, R.id.setting_menses_laster, "field 'mMenesLasterMenesDay' and method 'changeMenseLaster'");
    target.mMenesLasterMenesDay = finder.castView(view, R.id.setting_menses_laster, "field 'mMenesLasterMenesDay'", RelativeLayout.class);
    mLasterView = view;
    // The listener is debounced, so rapid repeat taps do not open several pickers at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    target.mMenseToggle = finder.findRequiredViewAsType(source, R.id.setting_menses_toggle, "field 'mMenseToggle'", ToggleButton.class);
    view = finder.findRequiredView(source, R.id.setting_menses_length, "method 'changeMenseLength'");
    mLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_menses_interval, "method 'changeMenseInterval'");
    mIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    // The save button's listener calls onSaveClick, which may finish the activity.
    view = finder.findRequiredView(source, R.id.menses_button_save, "method 'onSaveClick'");
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // Read once from res; these are the strings initHeadView and onSaveClick use.
    target.mStrHeadTitle = res.getString(R.string.head_title_menes);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // A local copy is taken before super.unbind(), so the target's fields can still be cleared.
    T target = this.target;
    super.unbind();

    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;
    target.mMensesShowTv = null;
    target.mPredictionToggle = null;
    target.mMenesLasterMenesDay = null;
    target.mMenseToggle = null;

    // Each listener is cleared before its reference is dropped, so the views keep no callback into
    // the target.
    mLasterView.setOnClickListener(null);
    mLasterView = null;
    mLengthView.setOnClickListener(null);
    mLengthView = null;
    mIntervalView.setOnClickListener(null);
    mIntervalView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
