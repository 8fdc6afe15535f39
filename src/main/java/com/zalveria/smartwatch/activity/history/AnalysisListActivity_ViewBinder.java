/*
 * Creates the ButterKnife binding for AnalysisListActivity, passing the source context's Resources
 * and Theme so its color and string resolve.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnalysisListActivity_ViewBinder implements ViewBinder<AnalysisListActivity> {
  @Override
  public Unbinder bind(Finder finder, AnalysisListActivity target, Object source) {
    Context context = finder.getContext(source);
    return new AnalysisListActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
