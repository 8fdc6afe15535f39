/*
 * Binds RegisterPerMensesActivity to its layout. Three TextViews are stored on the target, and
 * four rows get debounced click listeners that call the length, interval, last-day and skip
 * handlers. The header title string is loaded from resources. The rows are kept in fields so that
 * unbind can remove their listeners and null the target's views.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class RegisterPerMensesActivity_ViewBinding<T extends RegisterPerMensesActivity> extends BaseActivity_ViewBinding<T> {
  private View mensesLengthView;

  private View mensesIntervalView;

  private View mensesLasterView;

  private View registerinfoSkipWomenMensesView;

  public RegisterPerMensesActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    // Each required lookup throws if the id is absent or has the wrong type. The quoted text
    // labels the field or method in that error.
    target.mMensesLengthTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_lenght, "field 'mMensesLengthTv'", TextView.class);
    target.mMensesIntevalTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_interval, "field 'mMensesIntevalTv'", TextView.class);
    target.mMensesLasterTv = finder.findRequiredViewAsType(source, R.id.menses_content_menses_laster, "field 'mMensesLasterTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.menses_length, "method 'changeMenseLength'");
    mensesLengthView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLength();
      }
    });
    view = finder.findRequiredView(source, R.id.menses_interval, "method 'changeMenseInterval'");
    mensesIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseInterval();
      }
    });
    view = finder.findRequiredView(source, R.id.menses_laster, "method 'changeMenseLaster'");
    mensesLasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenseLaster();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_skip_women_menses, "method 'onSkipClick'");
    registerinfoSkipWomenMensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // Filled here because the activity reads this title in initHeadView.
    target.mStrHeadTitle = res.getString(R.string.head_title_menes);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields are cleared through it
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mMensesLengthTv = null;
    target.mMensesIntevalTv = null;
    target.mMensesLasterTv = null;

    // Dropping each listener releases the anonymous class that holds the target. A second unbind
    // would find these fields null, so it runs once.
    mensesLengthView.setOnClickListener(null);
    mensesLengthView = null;
    mensesIntervalView.setOnClickListener(null);
    mensesIntervalView = null;
    mensesLasterView.setOnClickListener(null);
    mensesLasterView = null;
    registerinfoSkipWomenMensesView.setOnClickListener(null);
    registerinfoSkipWomenMensesView = null;
  }
}
