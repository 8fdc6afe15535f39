/*
 * Binds EcgDetectActivity through ButterKnife: it reads the context from the finder's source and
 * passes its resources and theme to EcgDetectActivity_ViewBinding, whose Unbinder is returned to
 * undo the binding.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgDetectActivity_ViewBinder implements ViewBinder<EcgDetectActivity> {
  @Override
  public Unbinder bind(Finder finder, EcgDetectActivity target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new EcgDetectActivity_ViewBinding<>(target, finder, source, res, theme);
  }
}
