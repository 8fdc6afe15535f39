/*
 * Builds the ButterKnife binding for AboutUsActivity: bind gets Resources from the source's
 * Context and returns a new AboutUsActivity_ViewBinding as the Unbinder.
 */
package com.zalveria.smartwatch.activity.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    return new AboutUsActivity_ViewBinding<>(target, finder, source, res);
  }
}
