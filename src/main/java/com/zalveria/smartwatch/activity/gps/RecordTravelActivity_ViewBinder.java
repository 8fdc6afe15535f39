/*
 * Binds a RecordTravelActivity; unlike the Setting and Main2d binders it fetches no Resources,
 * since this binding's constructor takes only target, finder and source.
 */
package com.zalveria.smartwatch.activity.gps;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordTravelActivity_ViewBinder implements ViewBinder<RecordTravelActivity> {
    @Override
    public Unbinder bind(Finder finder, RecordTravelActivity target, Object source) {
        return new RecordTravelActivity_ViewBinding<>(target, finder, source);
    }
}
