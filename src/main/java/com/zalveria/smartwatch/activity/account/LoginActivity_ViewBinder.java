/*
 * Gets the Resources of the source's context and passes them with the target to
 * LoginActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, final LoginActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new LoginActivity_ViewBinding<>(target, finder, source, res);
  }
}
