/*
 * Builds the sport-mode workout screen's view binding from the source's context, handing over its
 * resources and theme so bound colours and strings resolve.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SportModelHistoryActivity_ViewBinder implements ViewBinder<SportModelHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SportModelHistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new SportModelHistoryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
