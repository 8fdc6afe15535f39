/*
 * Creates the ButterKnife binding for AnalysisGlossaryActivity, passing the source context's
 * Resources and Theme so the header color resolves against the current theme.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnalysisGlossaryActivity_ViewBinder implements ViewBinder<AnalysisGlossaryActivity> {
  @Override
  public Unbinder bind(Finder finder, AnalysisGlossaryActivity target, Object source) {
    Context context = finder.getContext(source);
    return new AnalysisGlossaryActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
