/*
 * Butter Knife entry point for BPHistoryActivity: bind gets the Context from the source through
 * the Finder and passes that context's Resources and Theme to a new BPHistoryActivity_ViewBinding,
 * which it returns as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BPHistoryActivity_ViewBinder implements ViewBinder<BPHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, BPHistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new BPHistoryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
