/*
 * Draws one day's heart rate in 48 half-hour slots and shows the highest, lowest and average
 * measured rate below the chart. initData sets the colors and builds a HistoryDayPager with this
 * activity as its listener. onDayChange reads the day's half-hour rows and fills the slots and the
 * statistics in one pass. Only rates from 30 to 200 count. The arrows and the calendar forward to
 * the pager.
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

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.zalveria.smartwatch.view.HeartRateView;

import java.util.List;

/**
 * 心率历史: the heart rate of the day ("day") per half hour, with the day's highest, lowest and
 * average. Only rates from 30 to 200 count as measured.
 */
public class HeartHistoryActivity extends BaseActivity implements HistoryDayPager.OnDayChange {
    @BindView(R.id.heart_history_date)
    TextView mDateTv;
    @BindView(R.id.heart_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.heart_history_view)
    HeartRateView mHeartView;
    @BindView(R.id.heart_history_highest)
    TextView mHighestTv;
    @BindView(R.id.heart_history_lowest)
    TextView mLowestTv;
    @BindView(R.id.heart_history_average)
    TextView mAverageTv;
    @BindString(R.string.head_title_history_heart)
    String mStrHeadTitle;
    @BindString(R.string.ai_ecg_bpm)
    String mUnitBpm;
    @BindColor(R.color.history_heart_bg)
    int headBackColor;

    private Context mContext = this;
    HistoryDayPager mDayPager;
    boolean mModelIs24;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history_heart, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mHeadLayout.setBackgroundColor(headBackColor);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // Fill color is the header color with its alpha masked by 0x66; an opaque color (alpha
        // 0xFF) becomes alpha 0x66, about 40%.
        mHeartView.setPaintColor(headBackColor, headBackColor & 0x66FFFFFF);
        mDayPager = new HistoryDayPager(this, getIntent().getStringExtra("day"), mDateTv, mDayRightImg,
                R.drawable.healthrepo_see_right, R.drawable.healthrepo_see_right_gray, CalendarPopView.DataType.HEART, this);
    }

    @Override
    public void onDayChange(String day) {
        List<HalfHourRate> halfHours = SqlHelperUtil.getInstance(mContext).getHalfRate(day);
        // One slot per half hour, 48 slots; slots with no valid reading stay 0.
        int[] rates = new int[48];
        int highest = 0;
        // Starts at the largest int so the first valid rate becomes the minimum. It is shown only
        // when count > 0.
        int lowest = Integer.MAX_VALUE;
        int total = 0;
        int count = 0;
        for (HalfHourRate halfHour : halfHours) {
            int rate = halfHour.getRate();
            if (rate >= 30 && rate <= 200) {
                // getHMValue() / 30 chooses the slot; a value of 825 goes to slot 27. A second
                // reading in the same slot overwrites the chart entry, but both readings count in
                // the statistics.
                rates[halfHour.getTime().getHMValue() / 30] = rate;
                highest = Math.max(highest, rate);
                lowest = Math.min(lowest, rate);
                total += rate;
                count++;
            }
        }
        // With no valid rate the view gets null instead of an all-zero array, and all three labels
        // show "--".
        mHeartView.setHeartData(count == 0 ? null : rates, mModelIs24);
        mHeartView.setHeartProgress(1f);
        mHighestTv.setText(count == 0 ? "--" : highest + mUnitBpm);
        mLowestTv.setText(count == 0 ? "--" : lowest + mUnitBpm);
        // The division is done in float before rounding: a total of 215 over 3 readings is 71.67,
        // shown as 72.
        mAverageTv.setText(count == 0 ? "--" : Math.round((float) total / count) + mUnitBpm);
    }

    @OnClick(R.id.heart_top_left)
    public void onClickLeft() {
        mDayPager.left();
    }

    @OnClick(R.id.heart_top_right)
    public void onClickRight() {
        mDayPager.right();
    }

    @OnClick(R.id.heart_top_clendar)
    public void onClickClendar() {
        mDayPager.showCalendar();
    }
}
