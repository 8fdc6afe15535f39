/*
 * Lists one measure of the SpO2 report for one day. initData reads "day" and "valueType", titles
 * the header from TITLES, and loads that day's origin records through SqlHelperUtil into
 * Spo2hOriginUtil. From there it takes ten-minute points, each a map with "time" and "value". SpO2
 * keeps its own Spo2hDetailAdapter with level marks; every other measure becomes time/value text
 * rows in a SimpleAdapter. The empty view shows the no-data text when there are no rows.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.adapter.Spo2hDetailAdapter;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.Spo2hOriginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据报告列表: the ten-minute values of one measure of the SpO2 report ("valueType", one of
 * AnalysisHistoryActivity's TYPE_* values) on the day ("day"); SpO2 rows carry their level mark.
 */
public class AnalysisListActivity extends BaseActivity {
    /**
     * valueType indexes this array directly, so each AnalysisHistoryActivity TYPE_* value must
     * equal the position of its title here: heart, sleep, ratev, breath, lowspo2h, spo2h.
     */
    private static final int[] TITLES = {R.string.analysis_item_heart, R.string.analysis_item_sleep,
            R.string.analysis_item_ratev, R.string.analysis_item_breath, R.string.analysis_item_lowspo2h,
            R.string.analysis_item_spo2h};

    @BindView(R.id.analysis_list_date)
    TextView mDateTv;
    @BindView(R.id.analysis_list_listview)
    ListView mListView;
    @BindView(R.id.analysis_list_empty)
    TextView mEmptyTv;
    @BindColor(R.color.ananly_backgroud_spo2h)
    int headBackColor;
    @BindString(R.string.command_nodata)
    String mNoData;

    private Context mContext = this;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_analysis_list, null);
    }

    @Override
    public void initData() {
        String day = getIntent().getStringExtra("day");
        // Defaults to the SpO2 list when no type is passed.
        int valueType = getIntent().getIntExtra("valueType", AnalysisHistoryActivity.TYPE_SPO2H);
        initHeadView(getString(TITLES[valueType]));
        mHeadLayout.setBackgroundColor(headBackColor);
        mDateTv.setText(day);
        mEmptyTv.setText(mNoData);
        // The list shows mEmptyTv whenever its adapter has no rows.
        mListView.setEmptyView(mEmptyTv);
        // Read once and passed to both row builders, so the clock style matches the system setting
        // at open time.
        boolean is24 = DateFormat.is24HourFormat(mContext);
        SqlHelperUtil.getInstance(mContext);
        List<Map<String, Float>> data = new Spo2hOriginUtil(SqlHelperUtil.getOriginSpo2hShow(day)).getTenMinuteData(valueType);
        if (valueType == AnalysisHistoryActivity.TYPE_SPO2H) {
            mListView.setAdapter(new Spo2hDetailAdapter(mContext, data, is24));
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, Float> point : data) {
            Map<String, String> row = new HashMap<>();
            // The stored time is a float, cut to int before formatting.
            row.put("time", DateUtil.getSpo2hTimeString(point.get("time").intValue(), is24));
            float value = point.get("value");
            // Whole values drop the decimal: 97.0 shows "97", while 97.5 shows "97.5".
            row.put("value", value == (int) value ? "" + (int) value : "" + value);
            rows.add(row);
        }
        // The key array and id array pair up by position: "time" goes to the time view and "value"
        // to the value view.
        mListView.setAdapter(new SimpleAdapter(mContext, rows, R.layout.item_sp_child_detail, new String[]{"time", "value"},
                new int[]{R.id.item_sp_child_detail_time, R.id.item_sp_child_detail_value}));
    }
}
