/*
 * Holds the wheel position as an index mSelected into a private copy of the items plus a pixel
 * offset mOffset. Drags and fling frames both go through moveBy, which carries whole items from
 * the offset into the index and pins it at the ends. A gesture ends either in settle directly or
 * in a fling that computeScroll advances frame by frame until the scroller stops, then settles.
 * Only settle calls the listener, so setData and setSelected never notify.
 */
package com.zalveria.smartwatch.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical wheel of texts. Dragging or flinging moves it; when it stops, the item in
 * the middle is the selected one and the listener gets its text. setSelected only moves the wheel.
 */
public class LoopView extends View {
    /**
     * At rest the default height holds five items.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final OverScroller mScroller;
    private final int mItemHeight;
    private final int mMinFling;
    private VelocityTracker mVelocityTracker;
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    /**
     * Index of the item at the centre line; moveBy keeps it within the list.
     */
    private int mSelected;
    /** How far the items are drawn below their rest place, less than half an item. */
    private float mOffset;
    private float mLastY;
    /**
     * The fling's y at the previous frame; fling positions count from 0, so only the difference is
     * applied.
     */
    private int mLastScrollerY;
    private boolean mFlinging;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40dp per item, converted once to pixels and truncated to an int.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#FF9E9E9E"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        mCenterPaint.setColor(Color.parseColor("#FF212121"));
        mLinePaint.setColor(Color.parseColor("#FFBDBDBD"));
        mScroller = new OverScroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setData(List<String> items) {
        // Copied so later changes to the caller's list don't reach the wheel; the selection
        // returns to the first item.
        mItems = new ArrayList<>(items);
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    /** Moves the wheel to the item with this text; a text not in the list leaves it where it is. */
    public void setSelected(String itemText) {
        int index = mItems.indexOf(itemText);
        if (index >= 0) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public String getSelectedText() {
        // An empty wheel reports an empty string instead of indexing out of range.
        return mItems.isEmpty() ? "" : mItems.get(mSelected);
    }

    public void setOnSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height prefers five items, but resolveSize keeps it within an AT_MOST or EXACTLY
        // limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        // i runs from -3 to 3, one item beyond each visible edge, so an item sliding in while
        // mOffset is nonzero is already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mOffset;
            // The larger centre text goes to whichever item lies within half an item of the centre
            // line.
            Paint paint = Math.abs(y - centerY) < mItemHeight / 2f ? mCenterPaint : mTextPaint;
            // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on y.
            canvas.drawText(mItems.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty wheel declines the gesture.
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling where it is; clearing mFlinging keeps
                // computeScroll from settling that fling.
                mScroller.forceFinished(true);
                mFlinging = false;
                mLastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                // The tracker is released at each gesture end and obtained again on the next
                // touch.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    mLastScrollerY = 0;
                    mFlinging = true;
                    // The fling starts at y 0 and is bounded by the list's full height each way,
                    // e.g. ±800 for ten items of 80 pixels; moveBy still pins the wheel at the
                    // ends.
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -mItemHeight * mItems.size(), mItemHeight * mItems.size());
                    // Starts the frame loop that computeScroll continues.
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Without this check every redraw would call settle and notify the listener again, since a
        // finished scroller reports no more offset.
        if (!mFlinging) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            moveBy(mScroller.getCurrY() - mLastScrollerY);
            mLastScrollerY = mScroller.getCurrY();
            postInvalidateOnAnimation();
        } else {
            mFlinging = false;
            settle();
        }
    }

    /** Shifts the wheel by dy pixels, stopping at the first and last item. */
    private void moveBy(float dy) {
        mOffset += dy;
        // Example with mItemHeight 80: at index 5 with offset 0, a drag down by 130 gives index 4
        // with offset 50, then index 3 with offset -30. Dragging down brings earlier items to the
        // centre.
        while (mOffset > mItemHeight / 2f && mSelected > 0) {
            mSelected--;
            mOffset -= mItemHeight;
        }
        while (mOffset < -mItemHeight / 2f && mSelected < mItems.size() - 1) {
            mSelected++;
            mOffset += mItemHeight;
        }
        // At the first item a downward pull and at the last item an upward pull are dropped, so
        // the wheel doesn't drift past its ends.
        if ((mSelected == 0 && mOffset > 0) || (mSelected == mItems.size() - 1 && mOffset < 0)) {
            mOffset = 0;
        }
        invalidate();
    }

    private void settle() {
        // Drops the leftover offset of at most half an item, so the wheel rests on the selected
        // item before that item is reported.
        mOffset = 0;
        invalidate();
        if (mListener != null) {
            mListener.onSelect(getSelectedText());
        }
    }
}
