package com.zalveria.smartwatch.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalveria.smartwatch.R;

/**
 * The precision-sleep curve, drawn like {@link SleepCustomView} with four states ('0' the
 * deepest); '4' fills the gap between two sleep blocks and is drawn empty. Outside the home
 * screen, thin lines mark the height of each state.
 */
public class PrecisionSleepView extends SleepCustomView {

    public PrecisionSleepView(Context context) {
        this(context, null);
    }

    public PrecisionSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        levels = 4;
        drawGuides = true;
        paint.setColor(getResources().getColor(R.color.sleepv1_color_bg_0));
    }

    public void setHomeView(boolean homeView) {
        drawGuides = !homeView;
        invalidate();
    }

    public void setSleepLine(String sleepLine) {
        setSleepCurve(sleepLine);
    }
}
