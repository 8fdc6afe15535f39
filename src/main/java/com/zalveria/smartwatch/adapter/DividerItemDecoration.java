/*
 * Draws 1px dividers for a RecyclerView in two steps that must agree. getItemOffsets reserves a
 * 1px strip for each row that hasLine accepts: below the row for orientation 1, and to its right
 * for any other value. onDraw paints that same strip with mPaint in the app_line colour. Both
 * steps ask hasLine, so a row never gets space without a line, and never a line drawn over its
 * content.
 */
package com.zalveria.smartwatch.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalveria.smartwatch.R;

/**
 * 列表分割线: a 1px line after each row (after the last one too when showLast), across the list
 * for orientation 1 (vertical), down it for 0 (horizontal).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Paint mPaint = new Paint();
    private final int mOrientation;
    private final boolean mShowLast;

    public DividerItemDecoration(Context context, int orientation, boolean showLast) {
        mOrientation = orientation;
        mShowLast = showLast;
        mPaint.setColor(ContextCompat.getColor(context, R.color.app_line));
    }

    /**
     * Compares the adapter position with the item count. With 5 items and showLast false,
     * positions 0 to 3 get a line and position 4 does not; with showLast true all 5 get one.
     */
    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return mShowLast || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            if (mOrientation == VERTICAL) {
                // Spans the list's width inside its left and right padding, from the child's
                // bottom edge to one pixel below it, which is the strip getItemOffsets reserved.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
