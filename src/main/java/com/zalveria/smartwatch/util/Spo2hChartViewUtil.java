package com.zalveria.smartwatch.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.connected.AnalysisMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 血氧/HRV 折线图设置: one LineChart showing ten-minute points ("time" minutes of the day on x,
 * "value" on y between min and max). The SpO2 chart (type 5) also marks the breath breaks given
 * to setBeathBreakData as dots at the bottom of the chart.
 */
public class Spo2hChartViewUtil {
    private static final int TYPE_SPO2H = 5;

    private final LineChart mChart;
    private final float mMin;
    private final int mType;
    private final int mLineColor;
    private final int mBreakColor;
    private int mDotColor;
    private List<Map<String, Float>> mBeathBreakData;

    public Spo2hChartViewUtil(LineChart chart, AnalysisMarkerView markerView, final boolean is24, float max, float min,
                              String noDataText, int type) {
        mChart = chart;
        mMin = min;
        mType = type;
        Context context = chart.getContext();
        mLineColor = ContextCompat.getColor(context, R.color.chart_line);
        mDotColor = mLineColor;
        mBreakColor = ContextCompat.getColor(context, R.color.analysis_breath_arrowColor);
        chart.setNoDataText(noDataText);
        chart.setMarker(markerView);
        chart.setTouchEnabled(markerView != null);
        YAxis left = chart.getAxisLeft();
        left.setAxisMaximum(max);
        left.setAxisMinimum(min);
        left.setTextColor(mLineColor);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setTextColor(mLineColor);
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return DateUtil.getSpo2hTimeString((int) value, is24);
            }
        });
    }

    public void setSpo2hDotColor(int color) {
        mDotColor = color;
    }

    /**
     * Draws a line at each of yValues; n is the number of labels on the left axis, so that they
     * fall on whole steps (for example 88..100 with 5 labels: 88, 91, 94, 97, 100).
     */
    public void addLimmitLine(int[] yValues, int type, int n) {
        YAxis left = mChart.getAxisLeft();
        left.removeAllLimitLines();
        for (int value : yValues) {
            LimitLine line = new LimitLine(value);
            line.setLineColor(ContextCompat.getColor(mChart.getContext(), R.color.chart_limit_line));
            line.setLineWidth(0.5f);
            left.addLimitLine(line);
        }
        left.setLabelCount(n, true);
    }

    public void setBeathBreakData(List<Map<String, Float>> beathBreakData) {
        mBeathBreakData = beathBreakData;
    }

    /** Null or empty clears the chart, which then shows its no-data text. */
    public void updateChartView(List<Map<String, Float>> list) {
        if (list == null || list.isEmpty()) {
            mChart.clear();
            return;
        }
        LineDataSet dataSet = new LineDataSet(getEntries(list, false), "value");
        dataSet.setColor(mLineColor);
        dataSet.setFillColor(mLineColor);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(mType == TYPE_SPO2H);
        dataSet.setCircleColor(mDotColor);
        LineData lineData = new LineData(dataSet);
        if (mType == TYPE_SPO2H && mBeathBreakData != null) {
            List<Entry> breaks = getEntries(mBeathBreakData, true);
            if (!breaks.isEmpty()) {
                LineDataSet breakSet = new LineDataSet(breaks, "breath break");
                breakSet.setColor(Color.TRANSPARENT);
                breakSet.setCircleColor(mBreakColor);
                lineData = new LineData(dataSet, breakSet);
            }
        }
        mChart.setData(lineData);
        mChart.invalidate();
    }

    /** The points as entries; onlyBreaks keeps the points with a value, put on the chart's floor. */
    private List<Entry> getEntries(List<Map<String, Float>> list, boolean onlyBreaks) {
        List<Entry> entries = new ArrayList<>();
        for (Map<String, Float> map : list) {
            float value = map.get("value");
            if (!onlyBreaks) {
                entries.add(new Entry(map.get("time"), value));
            } else if (value > 0) {
                entries.add(new Entry(map.get("time"), mMin));
            }
        }
        return entries;
    }
}
