/*
 * Creates the view binding for RegisterPerWomenActivity, reading Resources from the finder's
 * context and passing them, with the target and source, to the binding's constructor.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerWomenActivity_ViewBinder implements ViewBinder<RegisterPerWomenActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerWomenActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerWomenActivity_ViewBinding<>(target, finder, source, res);
  }
}
