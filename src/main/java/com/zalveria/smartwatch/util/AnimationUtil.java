/*
 * Fades a view in or out over 300 ms with an AlphaAnimation. The methods are instance methods, so
 * callers create an AnimationUtil first.
 */
package com.zalveria.smartwatch.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 显示/隐藏动画: fades a view in or out; its visibility changes at once.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public void showView(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        // The view is made visible before the animation starts, so the fade from alpha 0 is drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public void unShowView(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
