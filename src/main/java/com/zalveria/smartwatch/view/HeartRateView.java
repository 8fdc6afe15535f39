package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * The day's heart rate in 48 half-hour slots above a time axis: a column in the light colour and
 * a dot in the full colour for each slot with a rate, dots of neighbouring slots joined by a line.
 * Rates are drawn on a 40..200 bpm scale; a 0 slot has no reading. heartProgress (0..1) is the
 * share of the day, from the left, that is drawn, for the animation.
 */
public class HeartRateView extends View {
    private static final float MIN_RATE = 40;
    private static final float MAX_RATE = 200;
    private int[] heartData;
    private boolean is24 = true;
    private float heartProgress = 1f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint;

    public HeartRateView(Context context) {
        this(context, null);
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setPaintColor(getResources().getColor(R.color.app_color_helper_three),
                getResources().getColor(R.color.app_color_helper_three_40));
        textPaint = SportBarView.axisPaint(this);
    }

    public void setPaintColor(int color, int color40) {
        linePaint.setColor(color);
        areaPaint.setColor(color40);
        invalidate();
    }

    /**
     * @param heart 48 half-hour rates (0 = no reading), or null for a day without data
     */
    public void setHeartData(int[] heart, boolean is24) {
        this.heartData = heart;
        this.is24 = is24;
        invalidate();
    }

    public void setHeartProgress(float heartProgress) {
        this.heartProgress = heartProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = SportBarView.drawDayAxis(canvas, textPaint, getWidth(), getHeight(), is24);
        canvas.drawLine(0, bottom, getWidth(), bottom, areaPaint);
        if (heartData == null) {
            return;
        }
        float slot = getWidth() / (float) SportBarView.SLOTS;
        int shown = (int) Math.ceil(SportBarView.SLOTS * heartProgress);
        float lastX = -1;
        float lastY = 0;
        for (int i = 0; i < heartData.length && i < shown; i++) {
            if (heartData[i] <= 0) {
                lastX = -1;
                continue;
            }
            float rate = Math.max(MIN_RATE, Math.min(MAX_RATE, heartData[i]));
            float x = i * slot + slot / 2;
            float y = bottom - bottom * (rate - MIN_RATE) / (MAX_RATE - MIN_RATE);
            canvas.drawRect(x - slot * 0.3f, y, x + slot * 0.3f, bottom, areaPaint);
            if (lastX >= 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
            lastX = x;
            lastY = y;
        }
    }
}
