/*
 * Wires RegisterPerPreingActivity to its layout. The constructor looks up four views into the
 * activity's fields, gives four other views debounced click listeners that call the activity's
 * handlers, and loads the header title string. unbind undoes each of these steps. The constructor
 * must finish before the activity uses these fields, and unbind must come after it.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class RegisterPerPreingActivity_ViewBinding<T extends RegisterPerPreingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views are kept only so unbind can detach their listeners; they are never handed to
   * the activity.
   */
  private View preingExpecteddayView;

  private View preingPredictionView;

  private View registerinfoPreingIntellingView;

  private View registerinfoSkipPreingView;

  public RegisterPerPreingActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // TextView; the quoted string names the field in that error.
    target.mPreExpectionDayTv = finder.findRequiredViewAsType(source, R.id.preing_content_expectedday, "field 'mPreExpectionDayTv'", TextView.class);
    target.mPrePreLasterTv = finder.findRequiredViewAsType(source, R.id.preing_content_prediction, "field 'mPrePreLasterTv'", TextView.class);
    target.mInterllingView = finder.findRequiredViewAsType(source, R.id.registerinfo_preing_intelling_view, "field 'mInterllingView'", LinearLayout.class);
    target.mIntellimgImgRight = finder.findRequiredViewAsType(source, R.id.registerinfo_profile_item_arrow_intelling, "field 'mIntellimgImgRight'", ImageView.class);
    View view;
    // The click is taken on preing_expectedday, not on the text field bound above, and the handler
    // receives no view argument.
    view = finder.findRequiredView(source, R.id.preing_expectedday, "method 'changeExpectday'");
    preingExpecteddayView = view;
    // DebouncingOnClickListener filters rapid repeated taps before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeExpectday();
      }
    });
    view = finder.findRequiredView(source, R.id.preing_prediction, "method 'changePrediction'");
    preingPredictionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePrediction();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_preing_intelling, "method 'showIntellingView'");
    registerinfoPreingIntellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntellingView();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_skip_preing, "method 'onSkipClick'");
    registerinfoSkipPreingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.mStrHeadTitle = res.getString(R.string.head_title_preing);
  }

  @Override
  public void unbind() {
    // The local keeps the reference used below, whatever super.unbind() does to this.target.
    T target = this.target;

    super.unbind();

    // After this, any use of these fields in the activity sees null.
    target.mPreExpectionDayTv = null;
    target.mPrePreLasterTv = null;
    target.mInterllingView = null;
    target.mIntellimgImgRight = null;

    // Each listener is detached before its reference is dropped, so the view stops holding the
    // anonymous listener that captures target.
    preingExpecteddayView.setOnClickListener(null);
    preingExpecteddayView = null;
    preingPredictionView.setOnClickListener(null);
    preingPredictionView = null;
    registerinfoPreingIntellingView.setOnClickListener(null);
    registerinfoPreingIntellingView = null;
    registerinfoSkipPreingView.setOnClickListener(null);
    registerinfoSkipPreingView = null;
  }
}
