/*
 * Butter Knife entry point for EcgGloassaryActivity: bind gets the Context through the Finder and
 * builds an EcgGloassaryActivity_ViewBinding with its Resources and Theme, which it returns as the
 * Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgGloassaryActivity_ViewBinder implements ViewBinder<EcgGloassaryActivity> {
  @Override
  public Unbinder bind(Finder finder, EcgGloassaryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new EcgGloassaryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
