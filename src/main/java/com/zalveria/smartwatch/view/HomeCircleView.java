/*
 * Draws two concentric arcs over full tracks inside the largest centred square: the outer ring
 * first, then the same oval shrunk inward for the inner ring. The three progress setters only
 * store a value and invalidate, and onDraw reads all three together, so they may be called in any
 * order.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * Double ring of the home screen: the inner ring is the day's steps against the step goal, the
 * outer ring the night's sleep against the sleep goal. Each progress is a fraction (1 = goal met,
 * drawn as a full ring); circleProgress (0..1) is the share of both arcs drawn, for the animation.
 */
public class HomeCircleView extends View {
    private float innerProgress;
    private float outProgress;
    private float circleProgress = 1f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public HomeCircleView(Context context) {
        this(context, null);
    }

    public HomeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        initPaint(trackPaint, getResources().getColor(R.color.app_line), stroke);
        initPaint(innerPaint, getResources().getColor(R.color.app_color_helper_one), stroke);
        initPaint(outPaint, getResources().getColor(R.color.app_color_helper_two), stroke);
    }

    private static void initPaint(Paint paint, int color, float stroke) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setInnerProgress(float innerProgress) {
        this.innerProgress = innerProgress;
        invalidate();
    }

    public void setOutProgress(float outProgress) {
        this.outProgress = outProgress;
        invalidate();
    }

    public void setCircleProgress(float circleProgress) {
        this.circleProgress = circleProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Half a stroke is added because a stroke is centred on the oval's edge; without it the
        // outer ring would be clipped at the view's border. Example: a 200x300 view with stroke 20
        // gives size 200, left 10, top 60, and an oval from 10,60 to 190,240.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        drawRing(canvas, outPaint, outProgress);
        // Each ring extends half a stroke either way, so insetting by 1.6 strokes per side leaves
        // 0.6 of a stroke between the two rings.
        oval.inset(stroke * 1.6f, stroke * 1.6f);
        drawRing(canvas, innerPaint, innerProgress);
    }

    private void drawRing(Canvas canvas, Paint paint, float progress) {
        // The track is a full circle drawn first, so the coloured arc lies on top of it.
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Progress is clamped to 0..1 so an exceeded goal still shows one full ring, then scaled
        // by the animation share; e.g. progress 0.5 with circleProgress 0.5 sweeps 90 degrees.
        float sweep = 360 * Math.max(0, Math.min(progress, 1f)) * circleProgress;
        if (sweep > 0) {
            // -90 degrees is the top, and a positive sweep runs clockwise on an Android canvas;
            // only a positive sweep is drawn.
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }
}
