/*
 * Binds a HistoryActivity by reading resources and theme from the source's Context and returning a
 * HistoryActivity_ViewBinding as its Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new HistoryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
