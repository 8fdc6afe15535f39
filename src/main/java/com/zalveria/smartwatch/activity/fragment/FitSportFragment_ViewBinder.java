package com.zalveria.smartwatch.activity.fragment;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Fetches Resources from the source's context so the binding can load the fitness tab's strings.
 */
public final class FitSportFragment_ViewBinder implements ViewBinder<FitSportFragment> {
    @Override
    public Unbinder bind(Finder finder, FitSportFragment target, Object source) {
        Resources res = finder.getContext(source).getResources();

        return new FitSportFragment_ViewBinding<>(target, finder, source, res);
    }
}
