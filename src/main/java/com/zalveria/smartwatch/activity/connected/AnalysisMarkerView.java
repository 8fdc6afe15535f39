/*
 * Builds and places the tooltip that an MPAndroidChart chart shows for a touched point of the data
 * report. refreshContent looks the point's x up in the list given to setData and falls back to the
 * entry's own y when it is not found. For SpO2 it also looks up the breath-break count in the
 * second list. It stores the shown value so that getOffset, which the chart calls next, can place
 * the box. Either list may be left unset, and then only the entry's values are used.
 */
package com.zalveria.smartwatch.activity.connected;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.history.AnalysisHistoryActivity;
import com.zalveria.smartwatch.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 数据报告图表的提示框: the touched point's time and value (SpO2 with "%" and, when there were
 * breath breaks in those ten minutes, their count). It sits above the point when the value is
 * below the chart's middle, else below it.
 */
public class AnalysisMarkerView extends MarkerView {

    private final TextView mTimeTv;
    private final TextView mValueTv;
    private final boolean mIs24;
    /**
     * Compared with the shown value, not with a pixel position, to choose between placing the box
     * above or below the point.
     */
    private final float mMidValue;
    private final int mType;
    private final String mStrBreathBreak;
    private final String mStrTimes;
    /**
     * Points as maps keyed "time" (matched exactly against x) and "value"; a stored value wins
     * over the entry's y.
     */
    private List<Map<String, Float>> mData;
    private List<Map<String, Float>> mBeathBreakData;
    private float mValue;

    public AnalysisMarkerView(Context context, int layoutResource, boolean is24, float midValue, int type) {
        super(context, layoutResource);
        mTimeTv = findViewById(R.id.marker_tv_time);
        mValueTv = findViewById(R.id.marker_tv_value);
        mIs24 = is24;
        mMidValue = midValue;
        mType = type;
        mStrBreathBreak = context.getString(R.string.title_item_breathbreak);
        mStrTimes = context.getString(R.string.analysis_list_time);
    }

    public void setData(List<Map<String, Float>> data) {
        mData = data;
    }

    public void setBeathBreakData(List<Map<String, Float>> beathBreakData) {
        mBeathBreakData = beathBreakData;
    }

    /** The value of the point at time in list, or -1. */
    private static float getValueAt(List<Map<String, Float>> list, float time) {
        // Linear search with exact float equality. No list, or no matching time, gives -1, and the
        // callers read any negative result as absent.
        if (list != null) {
            for (Map<String, Float> map : list) {
                if (map.get("time") == time) {
                    return map.get("value");
                }
            }
        }
        return -1;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float stored = getValueAt(mData, e.getX());
        mValue = stored < 0 ? e.getY() : stored;
        // Whole values print without a decimal: 97.0 shows as "97%" for SpO2, and 97.5 as "97.5%".
        String text = (mValue == (int) mValue ? "" + (int) mValue : "" + mValue) + (mType == AnalysisHistoryActivity.TYPE_SPO2H ? "%" : "");
        // Only SpO2 looks breaks up; other types take 0, so the extra line never appears for them.
        float breaks = mType == AnalysisHistoryActivity.TYPE_SPO2H ? getValueAt(mBeathBreakData, e.getX()) : 0;
        if (breaks > 0) {
            text += "\n" + mStrBreathBreak + ":" + (int) breaks + mStrTimes;
        }
        mValueTv.setText(text);
        mTimeTv.setText(DateUtil.getSpo2hTimeString((int) e.getX(), mIs24));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: with a middle value of 90, a value of 85 puts the box its full height plus 10
        // px above the point, centred on it; 95 puts it 10 px below.
        if (mValue < mMidValue) {
            return new MPPointF(-getWidth() / 2f, -getHeight() - 10);
        }
        return new MPPointF(-getWidth() / 2f, 10);
    }
}
