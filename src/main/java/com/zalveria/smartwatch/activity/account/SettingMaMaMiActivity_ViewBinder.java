/*
 * Butterknife entry point for SettingMaMaMiActivity: takes Resources from the source's context and
 * returns a new SettingMaMaMiActivity_ViewBinding, which does the binding, as the Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingMaMaMiActivity_ViewBinder implements ViewBinder<SettingMaMaMiActivity> {
  @Override
  public Unbinder bind(Finder finder, final SettingMaMaMiActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingMaMaMiActivity_ViewBinding<>(target, finder, source, res);
  }
}
