/*
 * Builds the HomeFragment view binding from the target, finder, source and the source context's
 * Resources and Theme; that binding is returned as the Unbinder.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    Context context = finder.getContext(source);
    return new HomeFragment_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
