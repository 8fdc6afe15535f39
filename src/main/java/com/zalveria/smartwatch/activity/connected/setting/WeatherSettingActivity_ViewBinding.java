/*
 * Connects WeatherSettingActivity to its layout through ButterKnife. It looks up the required
 * views, stores the unit label and the toggle, attaches click listeners that call the activity's
 * handlers, and fills the string fields from resources. unbind reverses this by clearing the
 * fields and removing each listener.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class WeatherSettingActivity_ViewBinding<T extends WeatherSettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clicked views, one for each listener attached in the constructor, are kept so that unbind can
   * detach them.
   */
  private View view2131690594;
  private View view2131690588;
  private View view2131690589;
  private View view2131690597;

  public WeatherSettingActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    // The unit label is both a bound field and a click target, so it is looked up once and used
    // for both.
    view = finder.findRequiredView(source, R.id.weather_item_content1, "field 'mWeatherTypeTv' and method 'selectWeatherType'");
    target.mWeatherTypeTv = finder.castView(view, R.id.weather_item_content1, "field 'mWeatherTypeTv'", TextView.class);
    view2131690594 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeatherType();
      }
    });
    target.mWeatherToggle = finder.findRequiredViewAsType(source, R.id.weather_toggle, "field 'mWeatherToggle'", ToggleButton.class);
    view = finder.findRequiredView(source, R.id.weather_read, "method 'WeatherRead'");
    view2131690588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherRead();
      }
    });
    // Two separate views both route to WeatherSettingStatus, each with its own listener and stored
    // field.
    view = finder.findRequiredView(source, R.id.weather_seting_status, "method 'WeatherSettingStatus'");
    view2131690589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherSettingStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.weather_but, "method 'WeatherSettingStatus'");
    view2131690597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WeatherSettingStatus();
      }
    });

    // Each @BindString field of the activity is filled here from the Resources passed in.
    target.mStrHeadTitle = res.getString(R.string.weather_setting);
    target.mStrWeatherF = res.getString(R.string.weather_f);
    target.mStrWeatherC = res.getString(R.string.weather_c);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.mSettingFail = res.getString(R.string.command_setting_fail);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is released first, and then the fields of this class are cleared.
    super.unbind();
    target.mWeatherTypeTv = null;
    target.mWeatherToggle = null;

    // Removing the listeners and dropping the references stops these views from calling back into
    // the activity.
    view2131690594.setOnClickListener(null);
    view2131690594 = null;
    view2131690588.setOnClickListener(null);
    view2131690588 = null;
    view2131690589.setOnClickListener(null);
    view2131690589 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;
  }
}
