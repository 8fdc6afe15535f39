/*
 * Creates the ReGpsActivity binding, which finds that activity's views and click targets in the
 * given source.
 */
package com.zalveria.smartwatch.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReGpsActivity_ViewBinder
  implements ViewBinder<ReGpsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReGpsActivity target, Object source) {
    return new ReGpsActivity_ViewBinding<>(target, finder, source);
  }
}
