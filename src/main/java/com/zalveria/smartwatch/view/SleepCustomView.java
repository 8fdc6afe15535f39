package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * A night's sleep curve: one column per character of the curve, left to right. A character is a
 * sleep state digit, '0' the deepest; the deeper the state, the taller and darker its column, so
 * with three states '0' (deep) fills the height, '1' (light) two thirds and '2' (awake, also the
 * separator between blocks) one third. "" clears the view. sleepProgress (0..1) is the share of
 * the curve, from the left, that is drawn, for the animation.
 */
public class SleepCustomView extends View {
    private String sleepCurve = "";
    private float sleepProgress = 1f;
    /** Number of states; a digit at or above it is drawn empty. */
    int levels = 3;
    /** Whether thin lines mark the height of each state. */
    boolean drawGuides;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();

    public SleepCustomView(Context context) {
        this(context, null);
    }

    public SleepCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.app_color_helper_two));
        guidePaint.setColor(getResources().getColor(R.color.app_line));
    }

    public void setSleepCurve(String sleepCurve) {
        this.sleepCurve = sleepCurve == null ? "" : sleepCurve;
        invalidate();
    }

    public void setSleepProgress(float sleepProgress) {
        this.sleepProgress = sleepProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        if (drawGuides) {
            for (int level = 0; level < levels; level++) {
                float y = height * level / levels;
                canvas.drawLine(0, y, getWidth(), y, guidePaint);
            }
        }
        int count = sleepCurve.length();
        if (count == 0) {
            return;
        }
        float column = getWidth() / (float) count;
        int shown = (int) Math.ceil(count * sleepProgress);
        int color = paint.getColor();
        for (int i = 0; i < shown && i < count; i++) {
            int level = sleepCurve.charAt(i) - '0';
            if (level < 0 || level >= levels) {
                continue;
            }
            paint.setAlpha(255 - 150 * level / levels);
            float top = height * level / levels;
            canvas.drawRect(i * column, top, (i + 1) * column, height, paint);
        }
        paint.setColor(color);
    }
}
