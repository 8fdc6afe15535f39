/*
 * Creates the ButterKnife binding for AnalysisHistoryActivity, passing the source context's
 * Resources and Theme so theme-dependent resources resolve for it.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnalysisHistoryActivity_ViewBinder implements ViewBinder<AnalysisHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, AnalysisHistoryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new AnalysisHistoryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
