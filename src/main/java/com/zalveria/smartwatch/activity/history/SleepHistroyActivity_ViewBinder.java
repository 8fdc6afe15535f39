/*
 * Binds a SleepHistroyActivity by taking resources and theme from the source's Context and
 * returning a SleepHistroyActivity_ViewBinding as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SleepHistroyActivity_ViewBinder implements ViewBinder<SleepHistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, SleepHistroyActivity target, Object source) {
    Context context = finder.getContext(source);
    return new SleepHistroyActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
