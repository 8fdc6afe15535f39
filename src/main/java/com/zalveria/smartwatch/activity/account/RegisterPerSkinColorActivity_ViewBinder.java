/*
 * Creates the view binding for RegisterPerSkinColorActivity, taking Resources from the finder's
 * context so the binding can also fill the activity's two string fields.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterPerSkinColorActivity_ViewBinder implements ViewBinder<RegisterPerSkinColorActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterPerSkinColorActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new RegisterPerSkinColorActivity_ViewBinding<>(target, finder, source, res);
  }
}
