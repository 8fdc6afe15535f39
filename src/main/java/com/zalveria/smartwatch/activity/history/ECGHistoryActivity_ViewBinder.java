/*
 * Butter Knife entry point for ECGHistoryActivity: bind gets the source's Context from the Finder
 * and builds an ECGHistoryActivity_ViewBinding with that context's Resources and Theme, returned
 * as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ECGHistoryActivity_ViewBinder implements ViewBinder<ECGHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, ECGHistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new ECGHistoryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
