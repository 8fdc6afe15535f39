/*
 * Creates the view binding for RegisterPerPreingActivity, taking Resources from the finder's
 * context so the binding can load string resources as well as wire views.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerPreingActivity_ViewBinder implements ViewBinder<RegisterPerPreingActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerPreingActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerPreingActivity_ViewBinding<>(target, finder, source, res);
  }
}
