/*
 * Builds the ProfileActivity binding, taking Resources from the context the finder derives from
 * source, so strings resolve for that context.
 */
package com.zalveria.smartwatch.activity.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileActivity_ViewBinder implements ViewBinder<ProfileActivity> {
    @Override
    public Unbinder bind(Finder finder, ProfileActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
    return new ProfileActivity_ViewBinding<>(target, finder, source, res);
  }
}
