/*
 * Takes the Resources from the context of source and returns a
 * SettingPerMensesActivity_ViewBinding, which binds the target in its constructor and serves as
 * the Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingPerMensesActivity_ViewBinder implements ViewBinder<SettingPerMensesActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPerMensesActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new SettingPerMensesActivity_ViewBinding<>(target, finder, source, res);
  }
}
