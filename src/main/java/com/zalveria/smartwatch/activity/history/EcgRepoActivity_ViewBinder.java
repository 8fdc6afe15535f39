/*
 * Hands ButterKnife an EcgRepoActivity binding by taking Resources from the source's context and
 * returning a new EcgRepoActivity_ViewBinding, which does the binding in its constructor and
 * serves as the Unbinder.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcgRepoActivity_ViewBinder implements ViewBinder<EcgRepoActivity> {
  @Override
  public Unbinder bind(Finder finder, EcgRepoActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new EcgRepoActivity_ViewBinding<>(target, finder, source, res);
  }
}
