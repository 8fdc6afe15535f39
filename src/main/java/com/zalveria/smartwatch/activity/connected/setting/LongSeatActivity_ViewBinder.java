/*
 * Creates the Unbinder for a LongSeatActivity by building its view binding from the target,
 * finder, source and the source context's Resources.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LongSeatActivity_ViewBinder implements ViewBinder<LongSeatActivity> {
  @Override
  public Unbinder bind(Finder finder, LongSeatActivity target, Object source) {
    return new LongSeatActivity_ViewBinding<>(target, finder, source, finder.getContext(source).getResources());
  }
}
