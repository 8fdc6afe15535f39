/*
 * Shows the ordinary sleep records stored under one day and lets the user page through days and
 * records. HistoryDayPager owns the day: it is built last in initData and calls onDayChange at
 * once and again on every arrow or calendar change. onDayChange reloads and sorts the day's list,
 * points mIndex at its last element and calls showSleep. showSleep fills every figure from that
 * record, or shows dashes when the list is empty. The bottom arrows move mIndex within the list,
 * and the share icon captures rootview through HistoryShare.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.zalveria.smartwatch.view.SleepCustomView;

import java.util.Collections;
import java.util.List;

/**
 * 睡眠历史(普通睡眠): the sleeps stored under the day ("day"; a night is stored under the day it
 * began): quality stars and state, the curve, fall-asleep and wake-up times, duration, wake-ups,
 * deep and light time. A day with several sleeps steps between them with the bottom arrows,
 * starting at the latest.
 */
public class SleepHistroyActivity extends BaseActivity implements HistoryDayPager.OnDayChange {
    @BindView(R.id.history_sleep_date)
    TextView mDateTv;
    @BindView(R.id.history_sleep_state)
    TextView mState;
    @BindView(R.id.history_sleep_ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.history_sleep_sleepview)
    SleepCustomView sleepCustomView;
    @BindView(R.id.history_sleep_downanduptime)
    TextView mDownandUpTv;
    @BindView(R.id.history_sleep_duration)
    TextView mDuartionTv;
    @BindView(R.id.history_sleep_awketime)
    TextView mAwakeTv;
    @BindView(R.id.history_sleep_downtime)
    TextView mDownTv;
    @BindView(R.id.history_sleep_wakeuptime)
    TextView mWakeupTv;
    @BindView(R.id.history_sleep_deeptime)
    TextView mDeepTv;
    @BindView(R.id.history_sleep_lighttime)
    TextView mLightTv;
    @BindView(R.id.sleep_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.sleep_bottom_left)
    TextView mSleepBottomLeft;
    @BindView(R.id.sleep_bottom_right)
    TextView mSleepBottomRight;
    @BindView(R.id.sleep_bottom_time)
    RelativeLayout mSleepBottomTime;
    @BindView(R.id.history_sleep_layout)
    LinearLayout rootview;
    /**
     * Text colours of the bottom arrows: white when a record exists in that direction, gray when
     * it does not.
     */
    @BindColor(R.color.sleep_enable_white)
    int enableWhite;
    @BindColor(R.color.sleep_unenable_gray)
    int unenableGray;
    @BindString(R.string.head_title_history_sleep)
    String mStrHeadTitle;
    /**
     * The no-sleep text followed by grades 1 to 5, passed in that order to getStateText.
     */
    @BindString(R.string.history_sleep_state_null)
    String mStrStateNull;
    @BindString(R.string.history_sleep_state_one_bad)
    String mStrStateOneBad;
    @BindString(R.string.history_sleep_state_two_normal)
    String mStrStateTwoNormal;
    @BindString(R.string.history_sleep_state_three_good)
    String mStrStateThreeGood;
    @BindString(R.string.history_sleep_state_four_verygood)
    String mStrStatefourVerygood;
    @BindString(R.string.history_sleep_state_five_perfer)
    String mStrStatefivePerfer;
    @BindString(R.string.analysis_list_time)
    String mTimes;
    @BindString(R.string.history_sleep_state)
    String mStrState;

    private Context mContext = this;
    /**
     * One HistoryShare per screen, so its 2 s throttle holds across taps.
     */
    private final HistoryShare mShare = new HistoryShare();
    HistoryDayPager mDayPager;
    /**
     * mSleepList and mIndex are written only in onDayChange and onClickSleepView; mIndex is -1
     * while the list is empty.
     */
    List<SleepBean> mSleepList;
    int mIndex;
    /**
     * Read once in initData; getClock picks the 24- or 12-hour text by it.
     */
    boolean mModelIs24;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history_sleep, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.sleep_bg));
        // This must be set before the pager is built, because the pager's constructor already
        // calls onDayChange, and showSleep formats clock times.
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // The "day" extra seeds the pager; for this screen HistoryActivity passes the day before
        // today.
        mDayPager = new HistoryDayPager(this, getIntent().getStringExtra("day"), mDateTv, mDayRightImg,
                R.drawable.healthrepo_see_right, R.drawable.healthrepo_see_right_gray, CalendarPopView.DataType.SLEEP, this);
    }

    @Override
    public void onDayChange(String day) {
        mSleepList = SqlHelperUtil.getInstance(mContext).getSleepList(day);
        // Sorting uses SleepBean's own ordering, and the last element after sorting is the one
        // shown first.
        Collections.sort(mSleepList);
        // With an empty list this is -1. showSleep returns before indexing, and both bottom steps
        // give 0 or -2, which onClickSleepView rejects against a size of 0.
        mIndex = mSleepList.size() - 1;
        // The record switcher appears only when the day holds more than one record.
        mSleepBottomTime.setVisibility(mSleepList.size() > 1 ? View.VISIBLE : View.GONE);
        showSleep();
    }

    /** 睡眠质量等级(1-5)的文字: states are the texts of no sleep and of grades 1 to 5 */
    static String getStateText(int quality, String... states) {
        // The quality is clamped to 0..5 before indexing, so states needs at least six entries. A
        // quality of 7 shows the grade-5 text and -1 shows the no-sleep text.
        return states[Math.max(0, Math.min(5, quality))];
    }

    String getClock(TimeBean time) {
        // Both forms come from TimeBean, and mModelIs24 picks between them.
        return mModelIs24 ? time.getColck() : time.getColck12();
    }

    /** 分钟数 → "7h30min" */
    static String getDurationText(int minutes, Context context) {
        // Integer division and remainder split the minutes: 450 gives 7, the hours text, 30 and
        // then the minute text.
        return minutes / 60 + context.getString(R.string.fgm_home_hours) + minutes % 60
                + context.getString(R.string.ai_minute);
    }

    private void showSleep() {
        // With no record, the state shows the no-sleep text, the stars go to 0, the curve gets an
        // empty line and every figure reads "--".
        if (mSleepList.isEmpty()) {
            mState.setText(mStrState + ": " + mStrStateNull);
            mRatingbar.setRating(0);
            sleepCustomView.setSleepCurve("");
            for (TextView tv : new TextView[]{mDownandUpTv, mDuartionTv, mAwakeTv, mDownTv, mWakeupTv, mDeepTv, mLightTv}) {
                tv.setText("--");
            }
            return;
        }
        SleepBean sleep = mSleepList.get(mIndex);
        // The state text and the stars both come from getSleepQulity: the stars take the raw value
        // and the text takes the clamped one.
        mState.setText(mStrState + ": " + getStateText(sleep.getSleepQulity(), mStrStateNull, mStrStateOneBad,
                mStrStateTwoNormal, mStrStateThreeGood, mStrStatefourVerygood, mStrStatefivePerfer));
        mRatingbar.setRating(sleep.getSleepQulity());
        // The stored line is passed with "2" added at each end, and then the progress is set to
        // 1f.
        sleepCustomView.setSleepCurve("2" + sleep.getSleepLine() + "2");
        sleepCustomView.setSleepProgress(1f);
        // The fall-asleep and wake-up clocks appear together here and again separately below.
        mDownandUpTv.setText(getClock(sleep.getSleepDown()) + "-" + getClock(sleep.getSleepUp()));
        mDuartionTv.setText(getDurationText(sleep.getAllSleepTime(), mContext));
        mAwakeTv.setText(sleep.getWakeCount() + mTimes);
        mDownTv.setText(getClock(sleep.getSleepDown()));
        mWakeupTv.setText(getClock(sleep.getSleepUp()));
        mDeepTv.setText(getDurationText(sleep.getDeepSleepTime(), mContext));
        mLightTv.setText(getDurationText(sleep.getLowSleepTime(), mContext));
        // The arrows are only recoloured, never disabled; onClickSleepView does the bounds check.
        mSleepBottomLeft.setTextColor(mIndex > 0 ? enableWhite : unenableGray);
        mSleepBottomRight.setTextColor(mIndex < mSleepList.size() - 1 ? enableWhite : unenableGray);
    }

    @OnClick({R.id.sleep_bottom_left, R.id.sleep_bottom_right})
    public void onClickSleepView(View view) {
        // Left steps back one record and right steps forward one. For example, at index 2 of 3
        // records a right tap gives 3, which is ignored.
        int index = mIndex + (view.getId() == R.id.sleep_bottom_left ? -1 : 1);
        if (index >= 0 && index < mSleepList.size()) {
            mIndex = index;
            showSleep();
        }
    }

    /**
     * The three top controls only move the pager, which updates the date text and the right arrow
     * and then calls back onDayChange.
     */
    @OnClick(R.id.sleep_top_left)
    public void onClickLeft() {
        mDayPager.left();
    }

    @OnClick(R.id.sleep_top_right)
    public void onClickRight() {
        mDayPager.right();
    }

    @OnClick(R.id.sleep_top_clendar0)
    public void onClickClendar() {
        mDayPager.showCalendar();
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        // No scroll view is passed, so only rootview as laid out is captured; HistoryShare ignores
        // any tap within 2 s of the last one.
        mShare.share(mContext, rootview, null);
    }
}
