/*
 * Butter Knife entry point for HRVHistroyActivity: bind gets the source's Context and builds an
 * HRVHistroyActivity_ViewBinding with its Resources and Theme, which it returns as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HRVHistroyActivity_ViewBinder implements ViewBinder<HRVHistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, HRVHistroyActivity target, Object source) {
    Context context = finder.getContext(source);
    return new HRVHistroyActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
