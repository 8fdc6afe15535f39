/*
 * Binds MultiAlarmSettingActivity through ButterKnife: it reads the context from the finder's
 * source and passes that context's resources and theme to MultiAlarmSettingActivity_ViewBinding,
 * returning its Unbinder.
 */
package com.zalveria.smartwatch.activity.connected.alarm;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiAlarmSettingActivity_ViewBinder implements ViewBinder<MultiAlarmSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, MultiAlarmSettingActivity target, Object source) {
    Context context = finder.getContext(source);
    return new MultiAlarmSettingActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
