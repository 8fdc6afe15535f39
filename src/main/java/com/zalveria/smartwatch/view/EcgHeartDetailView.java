/*
 * Shows an ECG trace in one of two modes, chosen by setRecoder. In recording mode, a buffer sized
 * to the view width holds one y position per sample; changeData writes each batch at the write
 * position, and onDraw redraws the whole buffer as smoothed curves with a blank window after the
 * newest batch. Otherwise, the array given to setData is drawn as straight segments that the user
 * can drag or fling through a Scroller, with computeScroll applying the scroller position.
 * setRecoder(true) must run after measurement and before changeData, because it allocates the
 * buffer from the measured size.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zalveria.smartwatch.R;
import com.orhanobut.logger.Logger;

public class EcgHeartDetailView extends View {

    private static final String TAG = EcgHeartDetailView.class.getSimpleName();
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

    private float mDensity;
    private Scroller mScroller;
    private int mMinVelocity;
    private VelocityTracker mVelocityTracker;
    private int mLastX=0;
    private float mLasterY=0;

    /**
     * True means live drawing from heartPositionY, with touches ignored; false means drawing
     * filterData with scrolling.
     */
    boolean isRecoder = false;
    /**
     * Holds one y pixel per buffer slot. Its length, columnRectCount * dotCount, is fixed when
     * setRecoder(true) runs.
     */
    float[] heartPositionY;
    /**
     * Write position into heartPositionY. After changeData it points just past the newest batch,
     * and drawPath blanks the slots starting here.
     */
    int linePositionX=0;
    /**
     * Size of the most recent batch; it also sets the width of the blank window in drawPath.
     */
    private int item_contents;

    public EcgHeartDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        mDensity = getContext().getResources().getDisplayMetrics().density;
        mScroller = new Scroller(getContext());
        mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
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
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        calcDot();
    }

    /**
     * 计算行高
     */
    private void calcDot() {
        // Example: an 800 px high, 1080 px wide view gives 108 columns of 10 dots each, so the
        // buffer has 1080 slots spaced one pixel apart.
        rowWidth = mHeight / rowRectCount;
        columnWidth = rowWidth;
        dotWidth = rowWidth / dotCount;
        columnRectCount = (int) (mWidth / columnWidth);
    }


    int [] filterData = new int[0];
    public void setData(int[] filterData) {
        this.filterData = filterData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (isRecoder){

            Logger.t(TAG).i("ondraw="+linePositionX);
            // Only y values live in the buffer; x positions are rebuilt from dotWidth on every
            // frame. mPoints is allocated alongside heartPositionY in setRecoder(true).
            for (int i = 0; i < mPoints.length; i++) {
                PointF point = new PointF(i * dotWidth, heartPositionY[i]);
                mPoints[i] = point;
            }

            drawPath(canvas,mPoints,linePositionX,item_contents);
        }else{

            // The samples given to setData, none before it, are joined with straight segments, one
            // dotWidth apart.
            PointF [] points = new PointF[filterData.length];
            for (int i = 0; i < filterData.length; i++) {
                float y = getRowY(filterData[i]);
                PointF point = new PointF(i*dotWidth,y);
                points[i]=point;
            }
            for(int i=0;i<points.length-1;i++){
                PointF startP = points[i];
                canvas.drawLine(startP.x,startP.y,points[i+1].x,points[i+1].y,mLinePiant);
            }
        }

    }

    /**
     * Splits the buffer into three parts: the points before pointX, a window of item_contents
     * points starting at pointX, and the rest. The outer parts are drawn in the trace colour and
     * the window in colour 0, which is fully transparent, so the samples about to be overwritten
     * vanish ahead of the write position. Each part is a separate path, so no curve joins across
     * the cut points.
     */
    private void drawPath(Canvas canvas, PointF[] points, int pointX, int item_contents) {
        PointF [] left ;
        PointF [] middle;
        PointF [] right;
        int allCount = points.length;
        // With pointX at 0, as right after a wrap, there is no left part, and the window is the
        // first item_contents points.
        if (pointX<=0){
            left = new PointF[0];
            middle = new PointF[item_contents];
            right = new PointF[allCount-item_contents];
            for (int i = 0; i < points.length; i++) {
                if (i<pointX + item_contents){
                    middle[i] = points[i];
                }else{
                    right[i-item_contents] = points[i];
                }

            }
        }else if (pointX + item_contents>=allCount){//最后一段
            left = new PointF[pointX];
            middle = new PointF[pointX + item_contents -allCount];
            right = new PointF[0];
            for (int i = 0; i < points.length; i++) {
                if (i<pointX){
                    left[i] = points[i];
                }else
                if (i < pointX + middle.length){
                    middle[i-pointX] = points[i];
                }

            }

        }else{

            left = new PointF[pointX];
            middle = new PointF[item_contents];
            right = new PointF[allCount - pointX- item_contents];
            for (int i = 0; i < points.length; i++) {
                if (i<pointX){
                    left[i] = points[i];
                }else if (i < pointX + item_contents){
                    middle[i-pointX] = points[i];
                }else{
                    // right.length - (allCount - i) equals i - pointX - item_contents. For
                    // example, 1080 points with pointX 100 and item_contents 20 puts i = 120 at
                    // right[0].
                    right[right.length - (allCount - i )] = points[i];
                }

            }
        }

        drawCubicLine(canvas,left,ecgLineColor);
        drawCubicLine(canvas,middle,0);
        drawCubicLine(canvas,right,ecgLineColor);
        // drawCubicLine changed the shared paint's colour, so it is set back to the trace colour
        // for the next draw.
        mLinePiant.setColor(ecgLineColor);
    }

    PointF[] mPoints;
    private void drawCubicLine(Canvas canvas,PointF[] points, int color) {
        // One point cannot form a segment, so empty and one-point parts are skipped.
        if (points==null|| points.length<2){
            return;
        }
        mLinePiant.setColor(color);
        Path path = getCubicLinePath(points);
        canvas.drawPath(path,mLinePiant);
    }

    @NonNull
    private Path getCubicLinePath(PointF[] points) {
        Path path = new Path();
        for (int j = 0; j < points.length; j++) {
            PointF startp = points[j];
            if (j==points.length-1){
                continue;
            }
            PointF endp = points[j + 1];
            if (endp==null){
                continue;
            }
            // Both control points sit at the horizontal midpoint, one at the start height and one
            // at the end height, which gives flat tangents at every sample. For example, (0,100)
            // to (2,80) uses controls (1,100) and (1,80).
            float wt = (startp.x+endp.x)/2;
            PointF p3 =  new PointF();
            PointF p4 =  new PointF();
            p3.x = wt;
            p3.y = startp.y;
            p4.x = wt;
            p4.y = endp.y;

            if (j==0){
                path.moveTo(startp.x,startp.y);
            }
            path.cubicTo(p3.x,p3.y,p4.x,p4.y,endp.x,endp.y);
        }
        return path;
    }

    public void setCount(int columnCount) {
        // The value holds only until calcDot next runs, on measure or in setRecoder(true), because
        // calcDot recomputes columnRectCount from the width.
        this.columnRectCount = columnCount;
    }

    public void setRecoder(boolean recoder) {
        isRecoder = recoder;
        if (!recoder){
            invalidate();
        }else{
            // Stops any fling left over from scrolled mode and sends the view back to x = 0 within
            // 1 ms, so the live buffer is drawn from the left edge.
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            int currX = mScroller.getCurrX();

            mScroller.startScroll(currX, 0, -currX, 0,1);
            linePositionX=0;
            calcDot();//重新计算dotWidth
            Logger.t(TAG).i("setRecoder: rowCount="+ rowRectCount+",columnCount="+columnRectCount);
            Logger.t(TAG).i("setRecoder: rowWidth="+ rowWidth+",columnWidth="+columnWidth);
            //初始化坐标点
            int columnDot = columnRectCount * dotCount;
            Logger.t(TAG).i("setRecoder: dotWidth="+dotWidth+",columnDot="+columnDot);
            heartPositionY= new float[columnDot];
            mPoints = new PointF[columnDot];
            for (int i = 0; i < columnDot; i++) {
                // Every slot starts on the baseline that getRowY gives for a zero sample, so the
                // trace begins as a flat line.
                heartPositionY[i] = mHeight/5*3;
            }

        }
    }

    public void changeData(int[] data) {
        Logger.t(TAG).i("changeData: columnCount="+(columnRectCount * dotCount)+",data="+data.length+",linePositionX="+ linePositionX+",heartPositionY="+heartPositionY.length);
        this.item_contents = data.length;
        // Keeps the write position inside the buffer; it goes negative only briefly within this
        // method.
        linePositionX = linePositionX %(columnRectCount * dotCount);
        for (int i = linePositionX; i < linePositionX +item_contents; i++) {
            // Reaching the buffer end drops the rest of the batch and sets the position to
            // -item_contents, so the += below brings it to 0. Example: with 1080 slots, position
            // 1070 and 20 samples, 10 are written and the position wraps to 0.
            if (i>=columnRectCount * dotCount){
                linePositionX=-item_contents;
                break;
            }
            float rowY = getRowY(data[i - linePositionX]);
            heartPositionY[i] =rowY;
        }

        linePositionX+=item_contents;
        invalidate();
    }

    private float getRowY(float v) {
        // The baseline sits at three fifths of the height, and each unit of v moves the point up
        // by columnWidth / 175 px. Example: height 800, columnWidth 10 and v 350 give 480 - 20 =
        // 460. The result is not clamped to the view.
        return mHeight/5*3 - v / 175 * columnWidth;
    }

    int lastMoveX=0;
    int lastCurrentX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While recording, touches are passed to View and do not scroll.
        if (isRecoder){
            return super.onTouchEvent(event);
        }
        boolean ret = true;
        final int action = event.getAction();
        // Obtained lazily and released in countVelocityTracker when each gesture ends, so the next
        // touch creates a fresh tracker.
        if(mVelocityTracker==null){
            mVelocityTracker= VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMoveX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:

                int currX = mScroller.getCurrX();
                int currY=0;
                int moveX = (int) event.getRawX();
                Logger.t(TAG).i("onTouchEvent: currX="+currX);
                // Once the scroll position is beyond either limit, moves are ignored and lastMoveX
                // is not updated. The same limits bound the fling.
                if (currX<-mWidth/2 || currX>filterData.length*dotWidth-mWidth/2){
                    ret =true;
                }else{
                    // Dragging right makes moveX - lastMoveX positive, so the scroll x drops and
                    // the content follows the finger. For example, a 30 px drag to the right
                    // becomes a dx of -30 over 10 ms.
                    mScroller.startScroll(currX, currY, -(moveX - lastMoveX), 0,10);
                    lastMoveX = moveX;
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                countVelocityTracker();
                invalidate();// 更新图像
                ret=true;
                break;
        }

        return ret;
    }

    /**
     * 计算滑动初速度
     */
    private void countVelocityTracker() {

        mVelocityTracker.computeCurrentVelocity(1000); //初始化velocityTracker，传入的参数是时间单位。
        // -----------------水平滑动--------------
        float xV = mVelocityTracker.getXVelocity(); //每秒经过的像素点数
        //当前默认场景，xV 为负数说明是正在向左滑动，反之 。
        Log.i(TAG, "xVelocity: "+xV+",mMinVelocity="+mMinVelocity+",mScroller scroll="+mScroller.getCurrX());
        if (Math.abs(xV) > mMinVelocity ) {
            // Runs only when the speed exceeds the system minimum fling velocity. Scroll x runs
            // opposite to finger motion, so the velocity is negated and then halved.
            mScroller.fling(mScroller.getCurrX(),0, (int) -xV/2,0,(int)(-mWidth/2), (int) (filterData.length*dotWidth-mWidth/2),0,0);// 惯性滑动
            invalidate();
        }

        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true while a scroll or fling is running. Each step applies
        // the position and posts another frame until the scroll finishes.
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX();
            scrollTo(currX, mScroller.getCurrY());
            postInvalidate();
            // Drag steps can push past the right limit that fling enforces. The animation is
            // stopped there, and the view stays at the position already applied.
            if (currX> filterData.length*dotWidth-mWidth/2){
                mScroller.abortAnimation();
            }
        }
    }
}
