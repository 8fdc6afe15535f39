/*
 * Draws a whole ECG recording as a tall report. The data is cut into runs of 3000 samples, and
 * each run is stretched across the full width in its own 800 px band, with bands stacked downward
 * over a fixed 10 px grid. setOriginSign must be called before measurement, because onMeasure
 * sizes the view from the sample count and onDraw reads the same array. Each band is drawn as one
 * smoothed path whose values are clamped inside that band.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalveria.smartwatch.R;
import com.orhanobut.logger.Logger;

public class EcgRepoView extends View {

    private static final String TAG = EcgRepoView.class.getSimpleName();
    Paint mLinePiant;
    Paint mGridLinePiant;
    Paint mGridLineBlackPiant;
    float mWidth;
    float mHeight;
    int rowCount;
    int columCount;
    float rowWidth=10;
    float columnWidth=10;
    int oneQutoHeight=800;
    int oneQutoCount=3000;
    int HZ=250;
    int SPEED = 25;
    public EcgRepoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {

        int color_line =getResources().getColor(R.color.ecg_line_bg_normal);
        int color_black = getResources().getColor(R.color.ecg_line_bg_bold);
        int lineColor = getResources().getColor(R.color.ecg_line);


        mLinePiant = new Paint();
        mLinePiant.setColor(lineColor);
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
    }
    int [] filterSignals;
    public void setOriginSign(int [] filterSignals){
        this.filterSignals = filterSignals;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // one band of oneQutoHeight pixels per oneQutoCount samples
        int quto = filterSignals.length / oneQutoCount+1;
        // Example: 7500 samples give 3 bands and a height of 2400 px. 6000 samples also give 3
        // bands, with the last band left empty.
        mHeight = (oneQutoHeight)*quto;
        rowCount = (int)(mHeight/rowWidth);
        columCount = (int) (mWidth / columnWidth);
        // The height spec is not consulted; the view asks for its full data height.
        setMeasuredDimension((int)mWidth,(int) mHeight);
    }
    int coumlnQutoCount = 80;


    int count = HZ/ SPEED;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i <= rowCount; i++) {
            if (i % 5 == 0) {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLineBlackPiant);
            } else {
                canvas.drawLine(0, i * rowWidth, mWidth, i * rowWidth, mGridLinePiant);
            }
        }

        for (int i = 0; i <= columCount; i++) {
            if (i % 5 == 0) {
                // Spacing uses rowWidth, which equals columnWidth at their initial values of 10.
                canvas.drawLine(i*rowWidth, 0, i*rowWidth, mHeight, mGridLineBlackPiant);
            } else {
                canvas.drawLine(i * rowWidth, 0, i *  rowWidth, mHeight, mGridLinePiant);
            }
        }

        int quto = filterSignals.length / oneQutoCount+1;
        // Horizontal step per sample, chosen so that 3000 samples span the width. For example, a
        // 1080 px width gives 0.36 px per sample.
        float dot = mWidth/oneQutoCount;
        Logger.t(TAG).i("onDraw: mWidth="+mWidth+"/oneQutoCount=");
        Logger.t(TAG).i("onDraw: mHeight="+mHeight+"/oneQutoCount=");
        Logger.t(TAG).i("onDraw: columCount="+quto);
        for (int i = 0; i < quto; i++) {
            PointF [] points = new PointF[oneQutoCount];


            int j = 0;
            for (j = 0; j < oneQutoCount; j++) {

                // The last band runs out of data, so its remaining slots stay null, and
                // getCubicLinePath stops extending the curve at the first null.
                if (oneQutoCount*i+j<filterSignals.length){
                    float y = getRowY(filterSignals[oneQutoCount*i+j],i);
                    PointF point = new PointF(j*dot,y);
                    points[j]=point;
                }

            }
            Path cubicLinePath = getCubicLinePath(points);
            canvas.drawPath(cubicLinePath,mLinePiant);
        }

    }
    /**
     * Draws a path of at least two points in the given colour, and that colour stays on the shared
     * paint afterwards.
     */
    private void drawCubicLine(Canvas canvas,PointF[] points, int color) {
        if (points==null|| points.length<2){
            return;
        }
        mLinePiant.setColor(color);
        Path path = getCubicLinePath(points);
        canvas.drawPath(path,mLinePiant);
    }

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
            // Control points at the horizontal midpoint, at the start and end heights, give flat
            // tangents at each sample. For example, (0,400) to (0.36,390) uses (0.18,400) and
            // (0.18,390).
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

    /**
     * Band rowi is centred at rowi * 800 + 400, and the point is moved up by v / 175 * rowWidth
     * pixels. For example, rowi 1 and v 350 give 1200 - 20 = 1180.
     */
    private float getRowY(float v,int rowi) {
        // clamp the value into its own band
        float y = rowi * (oneQutoHeight) + oneQutoHeight/2 - v / 175 * rowWidth;
        // Values outside the band are held at its top or bottom edge, so a spike cannot cross into
        // a neighbouring band. For example, rowi 1 allows y from 800 to 1600.
        if (y>rowi * (oneQutoHeight) +oneQutoHeight ){
            y = rowi * (oneQutoHeight)+oneQutoHeight;
        }
        if (y<rowi * (oneQutoHeight)){
            y = rowi * (oneQutoHeight);
        }
        return y;
    }
}
