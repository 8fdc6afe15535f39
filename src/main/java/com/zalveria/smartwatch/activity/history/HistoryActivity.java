/*
 * Shows the history menu and, on a tap, opens the matching history screen with the day to show as
 * the "day" extra. onItemClick maps the tapped row's id to a screen class. For sleep it picks the
 * precise screen when the "precision_sleep_function" preference is on; otherwise it picks the
 * older screen and moves the day back by one. The header title comes from mStrHeadTitle.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;

/**
 * 历史总览: one row per kind of data; each opens its history screen on today (sleep of the older
 * kind on yesterday, the day its night is stored under, as the home screen does).
 */
public class HistoryActivity extends BaseActivity {
    @BindString(R.string.history_title)
    String mStrHeadTitle;

    private Context mContext = this;

    @Override
    public View initVew() {
        // The layout is inflated without a parent and returned to the caller.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
    }

    @OnClick({R.id.history_item_sport, R.id.history_item_sleep, R.id.history_item_heart, R.id.history_item_bp,
            R.id.history_item_spo2h, R.id.history_item_hrv, R.id.history_item_ecg})
    public void onItemClick(View view) {
        // Every screen starts on today except the older sleep screen, whose day is moved back
        // below.
        String day = DateUtil.getToday();
        Class<?> screen;
        switch (view.getId()) {
            case R.id.history_item_sport:
                screen = SportHistroyActivity.class;
                break;
            case R.id.history_item_sleep:
                // The preference defaults to false, so the older sleep screen opens until it is
                // set.
                if (SpUtil.getBoolean(mContext, "precision_sleep_function", false)) {
                    screen = SleepV1HistroyActivity.class;
                } else {
                    screen = SleepHistroyActivity.class;
                    // One day back, so the older screen receives the day before today.
                    day = DateUtil.getOffsetDate(day, -1);
                }
                break;
            case R.id.history_item_heart:
                screen = HeartHistoryActivity.class;
                break;
            case R.id.history_item_bp:
                screen = BPHistoryActivity.class;
                break;
            case R.id.history_item_spo2h:
                screen = AnalysisHistoryActivity.class;
                break;
            case R.id.history_item_hrv:
                screen = HRVHistroyActivity.class;
                break;
            // The default branch covers history_item_ecg, and it would also catch any other id
            // routed to this method.
            default:
                screen = ECGHistoryActivity.class;
                break;
        }
        Intent intent = new Intent(mContext, screen);
        // Both sleep screens read this extra to seed their day pager.
        intent.putExtra("day", day);
        startActivity(intent);
    }
}
