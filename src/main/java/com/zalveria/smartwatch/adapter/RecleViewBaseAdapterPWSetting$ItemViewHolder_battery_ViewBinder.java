/*
 * Butter Knife binder for the settings list's battery row holder: bind builds the matching
 * ViewBinding for target and source and returns it as the Unbinder.
 */
package com.zalveria.smartwatch.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecleViewBaseAdapterPWSetting$ItemViewHolder_battery_ViewBinder implements ViewBinder<RecleViewBaseAdapterPWSetting.ItemViewHolder_battery> {
    @Override
    public Unbinder bind(Finder finder, RecleViewBaseAdapterPWSetting.ItemViewHolder_battery target, Object source) {
        return new RecleViewBaseAdapterPWSetting$ItemViewHolder_battery_ViewBinding<>(target, finder, source);
    }
}
