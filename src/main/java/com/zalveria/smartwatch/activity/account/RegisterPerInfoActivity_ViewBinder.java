/*
 * Butterknife entry point for RegisterPerInfoActivity: takes Resources from the source's context
 * and returns a new RegisterPerInfoActivity_ViewBinding, which does all the binding, as the
 * Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerInfoActivity_ViewBinder implements ViewBinder<RegisterPerInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerInfoActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerInfoActivity_ViewBinding<>(target, finder, source, res);
  }
}
