/*
 * Builds the sport history screen's view binding from the source's context, passing its resources
 * and theme so the bound colour and strings can be resolved.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SportHistroyActivity_ViewBinder implements ViewBinder<SportHistroyActivity> {
  @Override
  public Unbinder bind(Finder finder, SportHistroyActivity target, Object source) {
    Context context = finder.getContext(source);
    return new SportHistroyActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
