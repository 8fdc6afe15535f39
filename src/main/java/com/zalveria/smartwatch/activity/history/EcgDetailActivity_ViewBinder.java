/*
 * Butter Knife entry point for EcgDetailActivity: bind gets the Context from the source and builds
 * an EcgDetailActivity_ViewBinding with its Resources and Theme, which it returns as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgDetailActivity_ViewBinder implements ViewBinder<EcgDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, EcgDetailActivity target, Object source) {
    Context context = finder.getContext(source);
    return new EcgDetailActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
