/*
 * Shows one day's night HRV as a line chart of ten-minute points, with a score and an average
 * below it. initData builds the marker, the chart helper and a HistoryDayPager that has this
 * activity as its OnDayChange listener. onDayChange then loads the day's HRV rows, reduces them to
 * ten-minute points and sends the same list to the marker and the chart. The arrow and calendar
 * clicks only forward to the pager.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.connected.AnalysisMarkerView;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.HRVOriginUtil;
import com.zalveria.smartwatch.util.Spo2hChartViewUtil;
import com.zalveria.smartwatch.view.CalendarPopView;

import java.util.List;
import java.util.Map;

/**
 * HRV历史: the night's HRV of the day ("day") per ten minutes, its score (from the RR intervals)
 * and its average.
 */
public class HRVHistroyActivity extends BaseActivity implements HistoryDayPager.OnDayChange {
    /**
     * Top of the chart's value axis; half of it, 105, is passed to the marker view.
     */
    private static final float MAX_HRV = 210f;

    @BindView(R.id.hrv_history_date)
    TextView mDateTv;
    @BindView(R.id.hrv_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.hrv_history_chart)
    LineChart mChartView;
    @BindView(R.id.hrv_history_score)
    TextView mScoreTv;
    @BindView(R.id.hrv_history_average)
    TextView mAverageTv;
    @BindString(R.string.head_title_history_hrv)
    String mStrHeadTitle;
    @BindString(R.string.command_nodata)
    String mNoData;
    @BindColor(R.color.history_hrv_bg)
    int headBackColor;

    private Context mContext = this;
    HistoryDayPager mDayPager;
    Spo2hChartViewUtil mChartUtil;
    AnalysisMarkerView mMarkerView;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history_hrv, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mHeadLayout.setBackgroundColor(headBackColor);
        boolean is24 = DateFormat.is24HourFormat(mContext);
        mMarkerView = new AnalysisMarkerView(mContext, R.layout.activity_markerview, is24, MAX_HRV / 2,
                AnalysisHistoryActivity.TYPE_HRV);
        mChartUtil = new Spo2hChartViewUtil(mChartView, mMarkerView, is24, MAX_HRV, 0, mNoData, AnalysisHistoryActivity.TYPE_HRV);
        // The pager receives the starting day, the date label, the right arrow with its active and
        // gray drawables, and this activity as its OnDayChange listener.
        mDayPager = new HistoryDayPager(this, getIntent().getStringExtra("day"), mDateTv, mDayRightImg,
                R.drawable.healthrepo_see_right, R.drawable.healthrepo_see_right_gray, CalendarPopView.DataType.HRV, this);
    }

    @Override
    public void onDayChange(String day) {
        // The chart, marker and average use the ten-minute points, while the score is computed
        // from the RR array of the raw rows.
        List<HRVBean> hrvList = SqlHelperUtil.getInstance(mContext).getHRVShow(day);
        List<Map<String, Float>> tenMinuteData = new HRVOriginUtil(hrvList).getTenMinuteData();
        mMarkerView.setData(tenMinuteData);
        mChartUtil.updateChartView(tenMinuteData);
        // With no points the chart and marker still receive the empty list, and both numbers show
        // "--" instead of dividing by zero.
        if (tenMinuteData.isEmpty()) {
            mScoreTv.setText("--");
            mAverageTv.setText("--");
            return;
        }
        float total = 0;
        for (Map<String, Float> point : tenMinuteData) {
            total += point.get("value");
        }
        mScoreTv.setText("" + BaseUtil.getHRVScore(BaseUtil.getRRArr(hrvList)));
        // Average of the "value" entries, rounded: for example 40, 50 and 61 give 151 / 3 = 50.33,
        // shown as 50.
        mAverageTv.setText("" + Math.round(total / tenMinuteData.size()));
    }

    @OnClick(R.id.hrv_top_left)
    public void onClickLeft() {
        mDayPager.left();
    }

    @OnClick(R.id.hrv_top_right)
    public void onClickRight() {
        mDayPager.right();
    }

    @OnClick(R.id.hrv_top_clendar)
    public void onClickClendar() {
        mDayPager.showCalendar();
    }
}
