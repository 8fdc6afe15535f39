/*
 * Butterknife entry point for RegisterPerMaMaMiActivity: takes Resources from the source's context
 * and returns a new RegisterPerMaMaMiActivity_ViewBinding as the Unbinder that later clears the
 * bindings.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerMaMaMiActivity_ViewBinder implements ViewBinder<RegisterPerMaMaMiActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerMaMaMiActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerMaMaMiActivity_ViewBinding<>(target, finder, source, res);
  }
}
