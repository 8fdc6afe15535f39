/*
 * Gives ButterKnife a factory for SettingPerPreingActivity: bind takes Resources from the source's
 * context and passes them to SettingPerPreingActivity_ViewBinding, which does every lookup and is
 * returned as the Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPerPreingActivity_ViewBinder implements ViewBinder<SettingPerPreingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPerPreingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingPerPreingActivity_ViewBinding<>(target, finder, source, res);
  }
}
