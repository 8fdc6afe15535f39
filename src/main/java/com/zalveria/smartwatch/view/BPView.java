package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * Blood-pressure readings side by side, oldest on the left: for each, a bar from the low to the
 * high value on a 40..200 mmHg scale with a dot at each end, and the reading's time under the
 * first and the last one. With isDrawLine(true) the highs, and the lows, of neighbouring readings
 * are also joined by lines.
 */
public class BPView extends View {
    private static final float MIN_BP = 40;
    private static final float MAX_BP = 200;
    private int[] high;
    private int[] low;
    private String[] times;
    private boolean drawLine;
    private final Paint highPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint;

    public BPView(Context context) {
        this(context, null);
    }

    public BPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        highPaint.setColor(getResources().getColor(R.color.fragment_home_bp_high));
        highPaint.setStrokeWidth(density);
        lowPaint.setColor(getResources().getColor(R.color.fragment_home_bp_low));
        lowPaint.setStrokeWidth(density);
        barPaint.setColor(getResources().getColor(R.color.app_line));
        barPaint.setStrokeWidth(4 * density);
        textPaint = SportBarView.axisPaint(this);
    }

    public void isDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        invalidate();
    }

    /**
     * The three arrays have one entry per reading; null arrays clear the chart.
     */
    public void setBPdata(int[] high, int[] low, String[] times) {
        this.high = high;
        this.low = low;
        this.times = times;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - textPaint.getTextSize() - 4;
        canvas.drawLine(0, bottom, getWidth(), bottom, barPaint);
        if (high == null || low == null || high.length == 0) {
            return;
        }
        int n = Math.min(high.length, low.length);
        float step = getWidth() / (float) n;
        float radius = 2 * highPaint.getStrokeWidth();
        for (int i = 0; i < n; i++) {
            float x = step * i + step / 2;
            float yHigh = toY(high[i], bottom);
            float yLow = toY(low[i], bottom);
            canvas.drawLine(x, yHigh, x, yLow, barPaint);
            canvas.drawCircle(x, yHigh, radius, highPaint);
            canvas.drawCircle(x, yLow, radius, lowPaint);
            if (drawLine && i > 0) {
                float lastX = x - step;
                canvas.drawLine(lastX, toY(high[i - 1], bottom), x, yHigh, highPaint);
                canvas.drawLine(lastX, toY(low[i - 1], bottom), x, yLow, lowPaint);
            }
        }
        if (times != null && times.length > 0) {
            canvas.drawText(times[0], 0, getHeight() - 2, textPaint);
            String last = times[times.length - 1];
            canvas.drawText(last, getWidth() - textPaint.measureText(last), getHeight() - 2, textPaint);
        }
    }

    private float toY(int value, float bottom) {
        float clamped = Math.max(MIN_BP, Math.min(MAX_BP, value));
        // kept one dot radius below the top edge so a 200 mmHg dot is drawn whole
        return Math.max(2 * highPaint.getStrokeWidth(), bottom - bottom * (clamped - MIN_BP) / (MAX_BP - MIN_BP));
    }
}
