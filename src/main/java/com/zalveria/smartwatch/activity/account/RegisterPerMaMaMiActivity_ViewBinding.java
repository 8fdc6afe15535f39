/*
 * Binds RegisterPerMaMaMiActivity to its layout. The constructor looks up five TextViews and six
 * clickable rows in the source and stores the text views on the target. It routes each row's click
 * to a matching target method, then copies six strings from resources into target fields. The row
 * views are also kept in this object's own fields, so that unbind can detach their listeners and
 * null every reference it set. The constructor must finish before the target touches any of those
 * fields.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class RegisterPerMaMaMiActivity_ViewBinding<T extends RegisterPerMaMaMiActivity> extends BaseActivity_ViewBinding<T> {
  private View mamamiBadyGendarView;

  private View mamamiBadyBirthdayView;

  private View mamamiMensesLengthView;

  private View mamamiMensesIntervalView;

  private View mamamiMensesLasterView;

  private View registerinfoSkipWomenMamamiView;

  public RegisterPerMaMaMiActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    // Each required lookup throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error.
    target.mBabyBirthdayTv = finder.findRequiredViewAsType(source, R.id.mamami_content_bady_birthday, "field 'mBabyBirthdayTv'", TextView.class);
    target.mBabyGendarTv = finder.findRequiredViewAsType(source, R.id.mamami_content_bady_gendar, "field 'mBabyGendarTv'", TextView.class);
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.mamami_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.mamami_bady_gendar, "method 'changeGendar'");
    mamamiBadyGendarView = view;
    // The debouncing listener drops further clicks until the main thread runs its posted
    // re-enable, so a fast double tap calls changeGendar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGendar();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_bady_birthday, "method 'changeBirthday'");
    mamamiBadyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_menses_length, "method 'changeMenseLength'");
    mamamiMensesLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_menses_interval, "method 'changeMenseInterval'");
    mamamiMensesIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.mamami_menses_laster, "method 'changeMenseLaster'");
    mamamiMensesLasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    // The skip row is wired like the others, but its handler leaves this screen rather than
    // opening a picker.
    view = finder.findRequiredView(source, R.id.registerinfo_skip_women_mamami, "method 'onSkipClick'");
    registerinfoSkipWomenMamamiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // Strings are read once from the Resources passed in, so they follow the configuration that is
    // current at bind time.
    target.mStrHeadTitle = res.getString(R.string.head_title_mamami);
    target.mStrsexF = res.getString(R.string.profile_sex_f);
    target.mStrsexM = res.getString(R.string.profile_sex_m);
    target.mStrpopsex = res.getString(R.string.profile_pop_sex);
    target.mFurture = res.getString(R.string.womendetail_furture);
    target.mCannotOverToday = res.getString(R.string.settingmense_canont_overtoday);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below are cleared
    // through that local whatever the base does to its own reference.
    T target = this.target;
    super.unbind();

    target.mBabyBirthdayTv = null;
    target.mBabyGendarTv = null;
    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;

    // Clearing each listener breaks the path from the view to the anonymous listener that holds
    // the target. unbind is meant to run once, because a second call finds these view fields
    // already null.
    mamamiBadyGendarView.setOnClickListener(null);
    mamamiBadyGendarView = null;
    mamamiBadyBirthdayView.setOnClickListener(null);
    mamamiBadyBirthdayView = null;
    mamamiMensesLengthView.setOnClickListener(null);
    mamamiMensesLengthView = null;
    mamamiMensesIntervalView.setOnClickListener(null);
    mamamiMensesIntervalView = null;
    mamamiMensesLasterView.setOnClickListener(null);
    mamamiMensesLasterView = null;
    registerinfoSkipWomenMamamiView.setOnClickListener(null);
    registerinfoSkipWomenMamamiView = null;
  }
}
