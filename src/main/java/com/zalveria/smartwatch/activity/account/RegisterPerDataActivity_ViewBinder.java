/*
 * Entry point used to bind RegisterPerDataActivity: reads Resources from the source's context and
 * returns the resulting binding as the Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerDataActivity_ViewBinder implements ViewBinder<RegisterPerDataActivity> {
  @Override
  public Unbinder bind(Finder finder, final RegisterPerDataActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerDataActivity_ViewBinding<>(target, finder, source, res);
  }
}
