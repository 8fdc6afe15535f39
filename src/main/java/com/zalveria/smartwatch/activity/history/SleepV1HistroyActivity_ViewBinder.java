/*
 * Builds the sleep history screen's view binding from the source's context, handing it the
 * context's resources and theme so bound colours and strings can be resolved.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SleepV1HistroyActivity_ViewBinder implements ViewBinder<SleepV1HistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, SleepV1HistroyActivity target, Object source) {
    Context context = finder.getContext(source);
    return new SleepV1HistroyActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
