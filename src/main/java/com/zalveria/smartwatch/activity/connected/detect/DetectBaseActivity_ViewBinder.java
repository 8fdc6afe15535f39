package com.zalveria.smartwatch.activity.connected.detect;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Also binds the five measurement screens, which have no binder of their own: ButterKnife falls
 * back to the superclass's binder.
 */
public final class DetectBaseActivity_ViewBinder implements ViewBinder<DetectBaseActivity> {
  @Override
  public Unbinder bind(Finder finder, DetectBaseActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new DetectBaseActivity_ViewBinding<>(target, finder, source, res);
  }
}
