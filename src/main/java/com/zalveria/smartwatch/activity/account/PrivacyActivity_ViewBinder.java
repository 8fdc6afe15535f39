/*
 * Entry point used to bind PrivacyActivity: reads Resources from the source's context and returns
 * the binding built from them, which serves as the Unbinder.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyActivity_ViewBinder implements ViewBinder<PrivacyActivity> {
  @Override
  public Unbinder bind(Finder finder, final PrivacyActivity target, Object source) {
    // Resources are taken from the source so the binding can resolve the title string.
    Resources res = finder.getContext(source).getResources();
    return new PrivacyActivity_ViewBinding<>(target, finder, source, res);
  }
}
