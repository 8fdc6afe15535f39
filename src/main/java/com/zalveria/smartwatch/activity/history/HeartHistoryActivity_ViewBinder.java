/*
 * Binds a HeartHistoryActivity by taking the Context from the finder's source and handing its
 * resources and theme to HeartHistoryActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeartHistoryActivity_ViewBinder implements ViewBinder<HeartHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, HeartHistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new HeartHistoryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
