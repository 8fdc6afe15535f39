/*
 * ButterKnife binder for ShowDataActivity: bind creates a ShowDataActivity_ViewBinding for the
 * given target and source and returns it as the Unbinder.
 */
package com.zalveria.smartwatch.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowDataActivity_ViewBinder implements ViewBinder<ShowDataActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowDataActivity target, Object source) {
    return new ShowDataActivity_ViewBinding<>(target, finder, source);
  }
}
