/*
 * Binds a Main2dActivity by taking Resources from the context of source for its string fields, and
 * returns the binding as the Unbinder to release later.
 */
package com.zalveria.smartwatch.activity.gps;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Main2dActivity_ViewBinder implements ViewBinder<Main2dActivity> {
    @Override
    public Unbinder bind(Finder finder, Main2dActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();

        return new Main2dActivity_ViewBinding<>(target, finder, source, res);
    }
}
