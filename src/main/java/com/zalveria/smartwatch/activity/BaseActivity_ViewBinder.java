/*
 * Returns a new head-bar binding for a BaseActivity target; BaseActivity keeps the returned
 * Unbinder and calls it from onDestroy.
 */
package com.zalveria.smartwatch.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
