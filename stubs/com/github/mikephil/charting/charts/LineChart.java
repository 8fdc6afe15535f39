package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served): a plain View that
 * draws its LineData as lines (filled and with dots if the data set asks), the left axis labels
 * and limit lines, the x labels, the no-data text when there is no data, and the marker at the
 * entry nearest a touch.
 */
public class LineChart extends View {
    /** getPaint(PAINT_INFO) is the paint of the no-data text. */
    public static final int PAINT_INFO = 7;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept for its setters only and never drawn, unlike MPAndroidChart, whose right axis shows by
     * default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private LineData data;
    private MarkerView marker;
    private Entry highlightEntry;

    private float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
        axisPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The paint of PAINT_INFO (the no-data text); null for any other. */
    public Paint getPaint(int which) {
        // Unlike MPAndroidChart, whose other PAINT constants also give paints.
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlightEntry = null;
    }

    public LineData getData() {
        return data;
    }

    /** Removes the data, so the no-data text shows. */
    public void clear() {
        setData(null);
        invalidate();
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    /**
     * No grid lines, legend or description text are drawn, though MPAndroidChart draws all three
     * by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        computeBounds();
        drawAxes(canvas);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        if (marker != null && highlightEntry != null) {
            marker.refreshContent(highlightEntry, new Highlight());
            marker.draw(canvas, toPixelX(highlightEntry.getX()), toPixelY(highlightEntry.getY()));
        }
    }

    private void computeBounds() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // Only the left axis sets the y range, and the data's own range gets no extra room above
        // or below, unlike MPAndroidChart's default spacing.
        if (axisLeft.getAxisMinimum() != null) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (axisLeft.getAxisMaximum() != null) {
            yMax = axisLeft.getAxisMaximum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float pad = Utils.convertDpToPixel(6f);
        float textHeight = axisPaint.getTextSize();
        left = pad + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                ? axisPaint.measureText(axisLeft.getFormattedLabel(yMax)) + pad : 0);
        right = getWidth() - pad;
        top = pad + textHeight / 2;
        bottom = getHeight() - pad - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textHeight + pad : 0);
    }

    private float toPixelX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toPixelY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    private void drawAxes(Canvas canvas) {
        axisPaint.setStyle(Paint.Style.FILL);
        if (axisLeft.isEnabled()) {
            axisPaint.setColor(axisLeft.getTextColor());
            canvas.drawLine(left, top, left, bottom, axisPaint);
            if (axisLeft.isDrawLabelsEnabled()) {
                axisPaint.setTextAlign(Paint.Align.RIGHT);
                int count = axisLeft.getLabelCount();
                for (int i = 0; i < count; i++) {
                    float value = yMin + (yMax - yMin) * i / (count - 1);
                    canvas.drawText(axisLeft.getFormattedLabel(value), left - Utils.convertDpToPixel(3f),
                            toPixelY(value) + axisPaint.getTextSize() / 3, axisPaint);
                }
            }
            for (LimitLine line : axisLeft.getLimitLines()) {
                if (line.getLimit() < yMin || line.getLimit() > yMax) {
                    continue;
                }
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(line.getLineColor());
                linePaint.setStrokeWidth(Utils.convertDpToPixel(line.getLineWidth()));
                canvas.drawLine(left, toPixelY(line.getLimit()), right, toPixelY(line.getLimit()), linePaint);
            }
        }
        // Its labels go under the chart, unlike MPAndroidChart, whose x axis sits at the top by
        // default.
        if (xAxis.isEnabled()) {
            axisPaint.setColor(xAxis.getTextColor());
            canvas.drawLine(left, bottom, right, bottom, axisPaint);
            if (xAxis.isDrawLabelsEnabled()) {
                axisPaint.setTextAlign(Paint.Align.CENTER);
                // At most five x labels are drawn, whatever count was set; MPAndroidChart allows
                // up to 25.
                int count = Math.min(xAxis.getLabelCount(), 5);
                for (int i = 0; i < count; i++) {
                    float value = xMin + (xMax - xMin) * i / (count - 1);
                    canvas.drawText(xAxis.getFormattedLabel(value), toPixelX(value),
                            bottom + axisPaint.getTextSize() + Utils.convertDpToPixel(3f), axisPaint);
                }
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path path = new Path();
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (j == 0) {
                path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(toPixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getFillColor());
            linePaint.setAlpha(85);
            canvas.drawPath(fill, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, linePaint);
        if (set.isDrawCirclesEnabled()) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), Utils.convertDpToPixel(2.5f), linePaint);
            }
        }
    }

    /** A touch highlights the entry of the first data set nearest to it and shows the marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isEnabled() || !hasData()) {
            return super.onTouchEvent(event);
        }
        // No pinch zoom, drag panning or double-tap zoom happens here, unlike MPAndroidChart, and
        // only the first data set is searched for the nearest entry.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            computeBounds();
            LineDataSet set = data.getDataSetByIndex(0);
            Entry nearest = null;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (nearest == null || Math.abs(toPixelX(e.getX()) - event.getX())
                        < Math.abs(toPixelX(nearest.getX()) - event.getX())) {
                    nearest = e;
                }
            }
            if (nearest != null) {
                highlightEntry = nearest;
                invalidate();
            }
        }
        return true;
    }
}
