package com.zalveria.smartwatch.activity.connected;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for ShowSPUActivity with the resources its strings are read from.
 */
public final class ShowSPUActivity_ViewBinder implements ViewBinder<ShowSPUActivity> {
  @Override
  public Unbinder bind(Finder finder, ShowSPUActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new ShowSPUActivity_ViewBinding<>(target, finder, source, res);
  }
}
