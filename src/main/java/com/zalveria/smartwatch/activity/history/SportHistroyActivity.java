/*
 * Shows one day's activity history: a 48-bar chart of steps per half hour, the busiest half hour,
 * and the day's steps, distance and calories. HistoryDayPager handles moving between days and is
 * given this activity as its listener. Each time it reports a day, onDayChange reads that day's
 * half-hour records and sport summary from the database and redraws every view. The left, right
 * and calendar buttons only forward to the pager, so all day state lives there.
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
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.zalveria.smartwatch.view.SportBarView;

import java.util.List;

/**
 * 运动历史: the steps of the day ("day") per half hour, the most in one half hour, and the day's
 * total steps, distance and calories.
 */
public class SportHistroyActivity extends BaseActivity implements HistoryDayPager.OnDayChange {
    @BindView(R.id.sport_history_date)
    TextView mDateTv;
    @BindView(R.id.sport_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.sport_history_barview)
    SportBarView mBarView;
    @BindView(R.id.sport_history_step)
    TextView mStepTv;
    @BindView(R.id.sport_history_distance)
    TextView mDistanceTv;
    @BindView(R.id.sport_history_kcal)
    TextView mKcalTv;
    @BindView(R.id.sport_history_max)
    TextView mMaxTv;
    @BindString(R.string.head_title_history_sport)
    String mStrHeadTitle;
    @BindString(R.string.fgm_home_step_unit)
    String mUnitStep;
    @BindString(R.string.fgm_fitness_km)
    String mUnitKm;
    @BindString(R.string.gps_kcal_s)
    String mUnitKcal;
    @BindColor(R.color.history_sport_bg)
    int headBackColor;

    /**
     * The activity itself serves as the context for inflation, the database helper and the 24-hour
     * check.
     */
    private Context mContext = this;
    HistoryDayPager mDayPager;
    /**
     * Read once in initData and handed to the bar view on every redraw, so a clock-format change
     * while the screen is open is not picked up.
     */
    boolean mModelIs24;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history_sport, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mHeadLayout.setBackgroundColor(headBackColor);
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // The starting day comes from the "day" extra. The date label, the right arrow and its two
        // drawables go to the pager, which reports days back through onDayChange.
        mDayPager = new HistoryDayPager(this, getIntent().getStringExtra("day"), mDateTv, mDayRightImg,
                R.drawable.healthrepo_see_right, R.drawable.healthrepo_see_right_gray, CalendarPopView.DataType.SPORT, this);
    }

    @Override
    public void onDayChange(String day) {
        SqlHelperUtil sqlHelperUtil = SqlHelperUtil.getInstance(mContext);
        List<HalfHourRate> halfHours = sqlHelperUtil.getHalfRate(day);
        // One bucket for each half hour of the day, 48 in all, filled fresh on each call so
        // nothing from the previous day is carried over.
        int[] steps = new int[48];
        int total = 0;
        int max = 0;
        for (HalfHourRate halfHour : halfHours) {
            // The time value divided by 30 picks the bucket: 75 gives slot 2, and 29 gives slot 0.
            int slot = halfHour.getTime().getHMValue() / 30;
            steps[slot] += halfHour.getStepValue();
            total += halfHour.getStepValue();
            // The maximum is taken after adding to the bucket, so two records in one slot (300 and
            // 200) count as a single 500-step half hour.
            max = Math.max(max, steps[slot]);
        }
        // With no records the bar view gets null instead of 48 zeros.
        mBarView.setSportData(halfHours.isEmpty() ? null : steps, mModelIs24);
        // Progress 1 draws the bars at full height with no growing animation.
        mBarView.setBarAnimaProgress(1f);
        mMaxTv.setText(max + mUnitStep);
        SportBean sport = sqlHelperUtil.getSport(day);
        // The day's total is the watch's count when there is one, else the half hours added up.
        mStepTv.setText((sport == null ? total : sport.getStepCount()) + mUnitStep);
        // Distance keeps two decimals and calories one; both fall back to 0 when the day has no
        // summary row.
        mDistanceTv.setText(BaseUtil.getPositionDouble(sport == null ? 0 : sport.getDistance(), 2) + mUnitKm);
        mKcalTv.setText(BaseUtil.getPositionDouble(sport == null ? 0 : sport.getKcal(), 1) + mUnitKcal);
    }

    @OnClick(R.id.sport_top_left)
    public void onClickLeft() {
        mDayPager.left();
    }

    @OnClick(R.id.sport_top_right)
    public void onClickRight() {
        mDayPager.right();
    }

    @OnClick(R.id.sport_top_clendar)
    public void onClickClendar() {
        mDayPager.showCalendar();
    }
}
