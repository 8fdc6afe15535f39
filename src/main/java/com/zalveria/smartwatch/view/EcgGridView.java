/*
 * Paints an ECG-style background grid. Horizontal lines divide the view height into 80 equal rows,
 * and vertical lines reuse that row spacing so the cells come out square. onMeasure records the
 * spec sizes and calcDot derives the spacing from them, so onDraw relies on a measure pass having
 * run first. Every fifth line in either direction uses the bold background colour, and the rest
 * use the normal one.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;

public class EcgGridView extends View {

    private static final String TAG = EcgGridView.class.getSimpleName();
    Paint mLinePiant;
    Paint mDotPaint;
    Paint mGridLinePiant;
    Paint mGridLineBlackPiant;
    float mWidth;
    float mHeight;
    int rowRectCount = 20 * 4;
    int columnRectCount = 1;

    float rowWidth;
    float columnWidth;
    int dotCount = 10;
    float dotWidth;
    int ecgLineColor;

    public EcgGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        ecgLineColor = getResources().getColor(R.color.ecg_line);

        int color_line =getResources().getColor(R.color.ecg_line_bg_normal);
        int color_black = getResources().getColor(R.color.ecg_line_bg_bold);
        mLinePiant = new Paint();
        mLinePiant.setColor(ecgLineColor);
        mLinePiant.setStrokeCap(Paint.Cap.SQUARE);
        mLinePiant.setStyle(Paint.Style.STROKE);
        mLinePiant.setStrokeWidth(4);
        mLinePiant.setAntiAlias(true);

        mGridLinePiant = new Paint();
        mGridLinePiant.setColor(color_line);
        mGridLinePiant.setStrokeWidth(2);
        mGridLinePiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLinePiant.setAntiAlias(true);

        mGridLineBlackPiant = new Paint();
        mGridLineBlackPiant.setColor(color_black);
        mGridLineBlackPiant.setStrokeWidth(2);
        mGridLineBlackPiant.setStrokeCap(Paint.Cap.ROUND);
        mGridLineBlackPiant.setAntiAlias(true);

        mDotPaint = new Paint();
        mDotPaint.setColor(Color.RED);
        mDotPaint.setStrokeCap(Paint.Cap.SQUARE);
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStrokeWidth(4);
        mDotPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spacing is recomputed on every measure pass, so after a resize the grid is redrawn with
        // the new cell size.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        calcDot();
    }

    /**
     * 计算行高
     */
    private void calcDot() {
        // Example: an 800 px tall view gives rowWidth 10 and dotWidth 1, and with a 1080 px width,
        // 108 whole columns. The cast truncates, so a leftover strip narrower than one cell gets
        // no closing vertical line.
        rowWidth = mHeight / rowRectCount;
        columnWidth = rowWidth;
        dotWidth = rowWidth / dotCount;
        columnRectCount = (int) (mWidth / columnWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i <= rowRectCount; i++) {
            if (i % 5 == 0) {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLineBlackPiant);
            } else {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLinePiant);
            }
        }

        for (int i = 0; i <= columnRectCount; i++) {
            if (i % 5 == 0) {
                // Positions use rowWidth, which calcDot sets equal to columnWidth, so vertical
                // spacing matches horizontal spacing.
                canvas.drawLine(rowWidth * i, 0, rowWidth * i, mHeight, mGridLineBlackPiant);
            } else {
                canvas.drawLine(rowWidth * i, 0, rowWidth * i, mHeight, mGridLinePiant);
            }
        }
    }

}
