package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * The day's steps as 48 half-hour bars (slot i is i*30 minutes after midnight), each scaled to
 * the largest slot, above a time axis. Empty slots and the axis line use the "null" colour;
 * barAnimaProgress (0..1) is the share of each bar's height drawn, for the animation.
 */
public class SportBarView extends View {
    static final int SLOTS = 48;
    private int[] sportData;
    private boolean is24 = true;
    private float barAnimaProgress = 1f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint nullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint;

    public SportBarView(Context context) {
        this(context, null);
    }

    public SportBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(getResources().getColor(R.color.app_color_helper_one));
        nullPaint.setColor(getResources().getColor(R.color.app_line));
        nullPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint = axisPaint(this);
    }

    public void setNullPaintColor(int color) {
        nullPaint.setColor(color);
        nullPaint.setAlpha(0x66);
        invalidate();
    }

    /**
     * @param sport 48 half-hour step counts, or null for a day without data
     */
    public void setSportData(int[] sport, boolean is24) {
        this.sportData = sport;
        this.is24 = is24;
        invalidate();
    }

    public void setBarAnimaProgress(float barAnimaProgress) {
        this.barAnimaProgress = barAnimaProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = drawDayAxis(canvas, textPaint, getWidth(), getHeight(), is24);
        canvas.drawLine(0, bottom, getWidth(), bottom, nullPaint);
        if (sportData == null) {
            return;
        }
        int max = 1;
        for (int value : sportData) {
            max = Math.max(max, value);
        }
        float slot = getWidth() / (float) SLOTS;
        float stub = 2 * nullPaint.getStrokeWidth();
        for (int i = 0; i < sportData.length && i < SLOTS; i++) {
            float left = i * slot + slot * 0.2f;
            float right = left + slot * 0.6f;
            if (sportData[i] <= 0) {
                canvas.drawRect(left, bottom - stub, right, bottom, nullPaint);
            } else {
                float height = bottom * sportData[i] / max * barAnimaProgress;
                canvas.drawRect(left, bottom - height, right, bottom, barPaint);
            }
        }
    }

    static Paint axisPaint(View view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(view.getResources().getColor(R.color.app_text));
        paint.setTextSize(10 * view.getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /**
     * Draws the labels 0, 6, 12, 18 and 24 o'clock along the bottom edge and returns the y of the
     * chart's base line above them.
     */
    static float drawDayAxis(Canvas canvas, Paint textPaint, float width, float height, boolean is24) {
        String[] labels = is24
                ? new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"}
                : new String[]{"12 AM", "6 AM", "12 PM", "6 PM", "12 AM"};
        float textHeight = textPaint.getTextSize();
        for (int i = 0; i < labels.length; i++) {
            float textWidth = textPaint.measureText(labels[i]);
            float x = width * i / (labels.length - 1) - textWidth * i / (labels.length - 1);
            canvas.drawText(labels[i], x, height - 2, textPaint);
        }
        return height - textHeight - 4;
    }
}
