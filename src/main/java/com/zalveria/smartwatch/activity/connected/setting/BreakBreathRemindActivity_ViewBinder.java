/*
 * Butter Knife entry point for the activity: bind gets resources from the source's context and
 * passes them to the ViewBinding constructor, which does the field and listener wiring.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * butterKnife ViewBinder自动生成类
 * 用于创建控件绑定
 */
public final class BreakBreathRemindActivity_ViewBinder implements ViewBinder<BreakBreathRemindActivity> {

    @Override
    public Unbinder bind(Finder finder, BreakBreathRemindActivity target, Object source) {
        Resources res = finder.getContext(source).getResources();
        return new BreakBreathRemindActivity_ViewBinding<>(target, finder, source, res);
    }
}
