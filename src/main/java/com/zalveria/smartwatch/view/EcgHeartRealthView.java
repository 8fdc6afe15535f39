package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * Real-time ECG trace: each changeData batch is written into a ring of samples at the sweep
 * position, and the trace is drawn across the width with a short gap ahead of the sweep.
 */
public class EcgHeartRealthView extends View {
    /**
     * Four seconds at 250 samples a second across the width.
     */
    private static final int SHOWN = 1000;
    private static final int GAP = 20;
    /**
     * The height holds 80 rows; 175 units raise the trace by one row, as in EcgHeartDetailView.
     */
    private static final float ROWS = 80f;
    private static final float UNITS_PER_ROW = 175f;

    private final int[] ring = new int[SHOWN];
    private int position;
    private int filled;
    private final Paint linePaint = new Paint();

    public EcgHeartRealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.ecg_real_line));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setAntiAlias(true);
    }

    public void clearData() {
        position = 0;
        filled = 0;
        invalidate();
    }

    /**
     * Draws the first count samples of data from the sweep position on.
     */
    public void changeData(int[] data, int count) {
        int n = Math.min(count, data.length);
        for (int i = 0; i < n; i++) {
            ring[position] = data[i];
            position = (position + 1) % SHOWN;
        }
        filled = Math.min(SHOWN, filled + n);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = (float) getWidth() / SHOWN;
        float row = getHeight() / ROWS;
        float baseline = getHeight() / 2f;
        Path path = new Path();
        boolean penDown = false;
        for (int i = 0; i < filled; i++) {
            // The samples just ahead of the sweep are the oldest ones: leave them out as a gap.
            int ahead = (i - position + SHOWN) % SHOWN;
            if (filled == SHOWN && ahead < GAP) {
                penDown = false;
                continue;
            }
            float x = i * step;
            float y = baseline - ring[i] / UNITS_PER_ROW * row;
            if (penDown) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                penDown = true;
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
