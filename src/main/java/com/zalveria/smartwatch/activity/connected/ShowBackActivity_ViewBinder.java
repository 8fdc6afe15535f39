/*
 * ButterKnife binder for ShowBackActivity: bind creates a ShowBackActivity_ViewBinding for the
 * given target and source and returns it as the Unbinder.
 */
package com.zalveria.smartwatch.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowBackActivity_ViewBinder implements ViewBinder<ShowBackActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowBackActivity target, Object source) {
    return new ShowBackActivity_ViewBinding<>(target, finder, source);
  }
}
