/*
 * Binds SettingPerPreingActivity to its layout: the constructor looks up four required views and
 * assigns them to the activity's fields, wires four clickable views to the activity's handlers and
 * resolves four strings from res. unbind reverses this by clearing the fields and removing the
 * listeners, so the binding holds no views once the activity is done.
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

public class SettingPerPreingActivity_ViewBinding<T extends SettingPerPreingActivity> extends BaseActivity_ViewBinding<T> {
  private View preingExpecteddayView;
  private View preingPredictionView;
  private View preingIntellingView;
  private View preingButtonSaveView;

  public SettingPerPreingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // The base binding runs first, so the views it binds are set before this subclass adds its
    // own.
    super(target, finder, source);

    View view;
    // The quoted description names the target field and appears in the error raised when the view
    // is missing or has another type.
    target.mPreExpectionDayTv = finder.findRequiredViewAsType(source, R.id.setting_preing_content_expectedday, "field 'mPreExpectionDayTv'", TextView.class);
    target.mPrePredictionTv = finder.findRequiredViewAsType(source, R.id.setting_preing_content_prediction, "field 'mPrePredictionTv'", TextView.class);
    target.mInterllingView = finder.findRequiredViewAsType(source, R.id.preing_intelling_view, "field 'mInterllingView'", LinearLayout.class);
    target.mIntellimgImgRight = finder.findRequiredViewAsType(source, R.id.profile_item_arrow_intelling, "field 'mIntellimgImgRight'", ImageView.class);
    view = finder.findRequiredView(source, R.id.preing_expectedday, "method 'changeExpectday'");
    // Each clickable view is kept in a field so unbind can remove its listener later.
    preingExpecteddayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two pickers or save twice.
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
    view = finder.findRequiredView(source, R.id.preing_intelling, "method 'showIntellingView'");
    preingIntellingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntellingView();
      }
    });
    view = finder.findRequiredView(source, R.id.preing_button_save, "method 'onSaveClick'");
    preingButtonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // The strings are read once, at bind time, from the Resources passed in by
    // SettingPerPreingActivity_ViewBinder.
    target.mStrHeadTitle = res.getString(R.string.head_title_preing);
    target.mMustNotOver280 = res.getString(R.string.multialarm_data_error);
    target.mMustOverToday = res.getString(R.string.settingpreing_mustovertoday);
    target.mWomenDetailFurture = res.getString(R.string.womendetail_furture);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be cleared
    // after the base class releases its own reference.
    T target = this.target;
    super.unbind();

    target.mPreExpectionDayTv = null;
    target.mPrePredictionTv = null;
    target.mInterllingView = null;
    target.mIntellimgImgRight = null;

    // Removing each listener breaks the link from the view back to the activity before the field
    // is dropped.
    preingExpecteddayView.setOnClickListener(null);
    preingExpecteddayView = null;
    preingPredictionView.setOnClickListener(null);
    preingPredictionView = null;
    preingIntellingView.setOnClickListener(null);
    preingIntellingView = null;
    preingButtonSaveView.setOnClickListener(null);
    preingButtonSaveView = null;
  }
}
