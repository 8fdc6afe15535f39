/*
 * Builds a RegisterPerMensesActivity_ViewBinding for the target, passing along the Resources of
 * the source's context so the binding can read its bound strings.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerMensesActivity_ViewBinder implements ViewBinder<RegisterPerMensesActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerMensesActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerMensesActivity_ViewBinding<>(target, finder, source, res);
  }
}
