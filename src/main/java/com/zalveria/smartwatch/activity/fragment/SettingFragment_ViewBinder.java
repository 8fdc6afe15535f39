/*
 * Binds a SettingFragment by taking Resources from the context of source, which the binding needs
 * for its string fields, and returns that binding as the Unbinder to release later.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
    @Override
    public Unbinder bind(Finder finder, SettingFragment target, Object source) {
        Resources res = finder.getContext(source).getResources();

        return new SettingFragment_ViewBinding<>(target, finder, source, res);
    }
}
