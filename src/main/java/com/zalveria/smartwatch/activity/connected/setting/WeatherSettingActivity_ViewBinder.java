/*
 * Creates a WeatherSettingActivity_ViewBinding for the activity and passes it the Resources of the
 * context found from source, so its string fields can be filled.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeatherSettingActivity_ViewBinder implements ViewBinder<WeatherSettingActivity> {
  @Override public Unbinder bind(final Finder finder, final WeatherSettingActivity target,
      Object source) {
    Resources res = finder.getContext(source).getResources();
    return new WeatherSettingActivity_ViewBinding<>(target, finder, source, res);
  }
}
