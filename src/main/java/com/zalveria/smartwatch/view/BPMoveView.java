/*
 * Keeps the readings as the three arrays passed to setBPdata and draws them on a fixed 0..200 mmHg
 * scale, one 56 dp column per reading. Scrolling uses the view's own scrollX: onTouchEvent moves
 * it by each drag step within 0..maxScroll, and setBPdata resets it to 0. The colour setters only
 * change the paints, which take effect at the next redraw.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * 可滑动的血压图: one column per reading with a vertical bar from its low to its high value, both
 * values as text and its time underneath, over horizontal guide lines at 60, 90, 120, 150 and 180
 * mmHg. When the columns are wider than the view it scrolls sideways with a drag. Without data it
 * shows the no-data text.
 */
public class BPMoveView extends View {
    /**
     * Values above this are drawn at the top edge; the 180 guide sits 90% of the way up.
     */
    private static final int MAX_VALUE = 200;
    private static final int[] GUIDES = {60, 90, 120, 150, 180};

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLineHorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLineVerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNullDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final String mNoData;
    private boolean mDrawLine;
    private int[] mHigh;
    private int[] mLow;
    private String[] mTimes;
    /**
     * X of the previous touch event, so each move scrolls by how far the finger travelled since
     * then.
     */
    private float mLastX;

    public BPMoveView(Context context) {
        this(context, null);
    }

    public BPMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mNoData = getResources().getString(R.string.command_nodata);
        for (Paint paint : new Paint[]{mCirclePaint, mLineHorPaint, mLineVerPaint, mNullDataPaint, mTextPaint, mTimePaint}) {
            paint.setColor(Color.WHITE);
        }
        mLineHorPaint.setStrokeWidth(1);
        mLineVerPaint.setStrokeWidth(3 * mDensity);
        mNullDataPaint.setTextSize(14 * mDensity);
        mNullDataPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTimePaint.setTextSize(10 * mDensity);
        mTimePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** 是否画横向参考线 */
    public void isDrawLine(boolean drawLine) {
        mDrawLine = drawLine;
        invalidate();
    }

    public void setCirclePaintColor(int color) {
        mCirclePaint.setColor(color);
    }

    public void setlineHorPiantColor(int color) {
        mLineHorPaint.setColor(color);
    }

    public void setNullDataPaintColor(int color) {
        mNullDataPaint.setColor(color);
    }

    public void setTextPaintColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setlineVerPiantColor(int color) {
        mLineVerPaint.setColor(color);
    }

    public void setTimePaintColor(int color) {
        mTimePaint.setColor(color);
    }

    /** The readings in drawing order (left to right); all null for no data. */
    public void setBPdata(int[] high, int[] low, String[] times) {
        mHigh = high;
        mLow = low;
        mTimes = times;
        // Go back to the start, because the old offset may lie past the end of the new data.
        scrollTo(0, 0);
        invalidate();
    }

    private boolean hasData() {
        return mHigh != null && mHigh.length > 0;
    }

    private float columnWidth() {
        return 56 * mDensity;
    }

    /**
     * Total column width minus the view width, or 0 when the columns fit; for example, 10 readings
     * at density 2 are 1120 px wide, so a 720 px view can scroll 400 px.
     */
    private float maxScroll() {
        return hasData() ? Math.max(0, mHigh.length * columnWidth() - getWidth()) : 0;
    }

    /**
     * With top 32 and bottom 376, 120 mmHg lands at 376 - 120 * 344 / 200 = 169.6.
     */
    private float valueY(int value, float top, float bottom) {
        return bottom - Math.min(value, MAX_VALUE) * (bottom - top) / MAX_VALUE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = 16 * mDensity;
        float bottom = getHeight() - 24 * mDensity;
        // Guide lines and the no-data text are placed from the scroll offset so they stay fixed on
        // screen while the columns move.
        float left = getScrollX();
        if (mDrawLine) {
            for (int guide : GUIDES) {
                float y = valueY(guide, top, bottom);
                canvas.drawLine(left, y, left + getWidth(), y, mLineHorPaint);
            }
        }
        if (!hasData()) {
            canvas.drawText(mNoData, left + getWidth() / 2f, getHeight() / 2f, mNullDataPaint);
            return;
        }
        float radius = 3 * mDensity;
        for (int i = 0; i < mHigh.length; i++) {
            // The canvas is already shifted by scrollX, so column centres need no offset here.
            float x = (i + 0.5f) * columnWidth();
            float yHigh = valueY(mHigh[i], top, bottom);
            float yLow = valueY(mLow[i], top, bottom);
            canvas.drawLine(x, yHigh, x, yLow, mLineVerPaint);
            canvas.drawCircle(x, yHigh, radius, mCirclePaint);
            canvas.drawCircle(x, yLow, radius, mCirclePaint);
            canvas.drawText(String.valueOf(mHigh[i]), x, yHigh - radius * 2, mTextPaint);
            // drawText takes the baseline, so the low value's text is pushed down by one text
            // height to sit below its dot.
            canvas.drawText(String.valueOf(mLow[i]), x, yLow + radius * 2 + mTextPaint.getTextSize(), mTextPaint);
            if (mTimes != null && i < mTimes.length) {
                canvas.drawText(mTimes[i], x, getHeight() - 6 * mDensity, mTimePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When everything fits there is nothing to drag, so touches go to the default handling.
        if (maxScroll() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Keeps a scrolling parent from taking over the gesture while the chart is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX; the result is held within 0..maxScroll.
                float x = Math.max(0, Math.min(maxScroll(), getScrollX() + mLastX - event.getX()));
                scrollTo((int) x, 0);
                mLastX = event.getX();
                return true;
            default:
                // Up or cancel ends the drag and lets the parent intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }
}
