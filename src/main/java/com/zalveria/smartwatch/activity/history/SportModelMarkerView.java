/*
 * Popup marker for line charts that shows the tapped entry's value and x position and draws a
 * colored ring at the tap point. refreshContent stores the entry's y, which getOffset then
 * compares with maxValue to place the popup above or below the point. maxValue must be set through
 * setMaxValue before taps for that placement to work.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.zalveria.smartwatch.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class SportModelMarkerView extends MarkerView {

    private TextView tvContentValue;
    private TextView tvContentTime;
    private float yValue = 0;
    private int color = 0;
    /**
     * Stays 0 until setMaxValue is called; with 0 any non-negative y takes the below-the-point
     * branch.
     */
    private float maxValue = 0;

    public SportModelMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContentValue = findViewById(R.id.tvContent_sportmodel_value);
        tvContentTime = findViewById(R.id.tvContent_sportmodel_time);
        Resources res = context.getResources();
        color = res.getColor(R.color.fgm_viewpager_head);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries show only their high, with no decimals.
            tvContentValue.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            yValue = e.getY();
            float xValue = e.getX();
            // Drops ".0" for whole values: y = 12.0 gives 120 % 10 == 0 and shows "12"; y = 12.5
            // gives 5 and shows "12.5".
            if (yValue * 10 % 10 == 0)
                tvContentValue.setText("" + (int) yValue);
            else
                tvContentValue.setText("" + yValue);
            // x is truncated to an int, so 3.7 shows "3".
            tvContentTime.setText("" + (int) xValue);
        }
        super.refreshContent(e, highlight);
    }


    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public MPPointF getOffset() {
        MPPointF mpPointF;
        // With height 100 and maxValue 200: y = 50 gives y offset -100/10*13 = -130, above the
        // point; y = 150 gives 100/8*2 = 24, below it. Width/2 centers it horizontally.
        if (yValue < maxValue / 2) {
            mpPointF = new MPPointF(-(getWidth() / 2), -getHeight() / 10 * 13);

        } else {
            mpPointF = new MPPointF(-(getWidth() / 2), getHeight() / 8 * 2);
        }
        return mpPointF;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The layout is drawn first so the circles sit on top of it.
        super.draw(canvas, posX, posY);
        // draw the marker around the center of the tap
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(color);
        canvas.drawCircle(posX, posY, 12, circlePaint);
        // The white radius-8 circle over the colored radius-12 one leaves a 4-pixel colored ring.
        circlePaint.setColor(0xffffffff);
        canvas.drawCircle(posX, posY, 8, circlePaint);
    }
}
