/*
 * Gets the Resources of the source's context and passes them with the target to
 * RegisterPerGoalActivity_ViewBinding, which is returned as the Unbinder for this screen.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerGoalActivity_ViewBinder implements ViewBinder<RegisterPerGoalActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerGoalActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerGoalActivity_ViewBinding<>(target, finder, source, res);
  }
}
