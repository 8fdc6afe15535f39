/*
 * Shows the precise sleep records of one day, with their stage breakdown and advice, and keeps a
 * value and a state per item for an explanation screen. As on the ordinary sleep screen,
 * HistoryDayPager is built last in initData and drives onDayChange. onDayChange reloads and sorts
 * the day's list, points mIndex at the last element and calls showSleep. showSleep derives stage
 * shares, efficiency and low/normal/high states from the record and writes them to the views.
 * Through setGloss it also stores them in mGlossValue and mGlossState under the GLOSS_* index.
 * onGlossClick turns a tapped item's id back into that index and sends the stored pair to
 * EcgGloassaryActivity.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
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
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.zalveria.smartwatch.view.PrecisionSleepView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 精准睡眠历史: the precise sleeps of the day ("day"): quality stars, the stage curve, the time of
 * each stage (awake, insomnia, rapid eye movement, light, deep) with its share, fall-asleep time,
 * sleep efficiency and wake-ups marked against their normal range, and advice for the night. Each
 * item opens its explanation (EcgGloassaryActivity). A day with several sleeps steps between them,
 * starting at the latest.
 */
public class SleepV1HistroyActivity extends BaseActivity implements HistoryDayPager.OnDayChange {
    /**
     * These are indexes into mGlossValue and mGlossState and are also sent as the "type" extra.
     * Each must equal the position of its id in the ids array of onGlossClick, so the two orders
     * must change together.
     */
    static final int GLOSS_QUALITY = 0;
    static final int GLOSS_ALLTIME = 1;
    static final int GLOSS_WAKE = 2;
    static final int GLOSS_INSINU = 3;
    static final int GLOSS_EYEMOVE = 4;
    static final int GLOSS_LIGHT = 5;
    static final int GLOSS_DEEP = 6;
    static final int GLOSS_FALLSLEEP = 7;
    static final int GLOSS_EFFIC = 8;
    static final int GLOSS_WAKECOUNT = 9;

    @BindView(R.id.history_sleepv1_date)
    TextView mDateTv;
    @BindView(R.id.history_sleepv1_ratingbar)
    RatingBar mRatingbar;
    @BindView(R.id.history_sleepv1_sleepview)
    PrecisionSleepView sleepCustomView;
    @BindView(R.id.history_sleepv1_downanduptime)
    TextView mDownandUpTv;
    @BindView(R.id.history_sleepv1_duration)
    TextView mDuartionTv;
    @BindView(R.id.history_sleepv1_wakeduring)
    TextView mWakeDurTv;
    @BindView(R.id.history_sleepv1_quickeye)
    TextView mEyeMoveTv;
    @BindView(R.id.history_sleepv1_awketime)
    TextView mAwakeTv;
    @BindView(R.id.history_sleepv1_sleepefficiency)
    TextView mSleepEfficTv;
    @BindView(R.id.histoy_sleepv1_insinu)
    TextView mInsinuTv;
    @BindView(R.id.history_sleepv1_fallAsleep)
    TextView mFallSleepTv;
    @BindView(R.id.sleepv1_precent_wakeduring)
    TextView mPrecentWake;
    @BindView(R.id.sleepv1_precent_insinu)
    TextView mPrecentInsinu;
    @BindView(R.id.sleepv1_precent_eyemove)
    TextView mPrecentEyemove;
    @BindView(R.id.sleepv1_precent_light)
    TextView mPrecentLight;
    @BindView(R.id.sleepv1_precent_deep)
    TextView mPrecentDeep;
    @BindView(R.id.history_sleepv1_deeptime)
    TextView mDeepTv;
    @BindView(R.id.history_sleepv1_lighttime)
    TextView mLightTv;
    @BindView(R.id.sleep_right_1)
    TextView mSleepTv1;
    @BindView(R.id.sleep_right_2)
    TextView mSleepTv2;
    @BindView(R.id.sleep_right_3)
    TextView mSleepTv3;
    @BindView(R.id.sleep_right_4)
    TextView mSleepTv4;
    @BindView(R.id.sleep_right_5)
    TextView mSleepTv5;
    @BindView(R.id.sleep_right_6)
    TextView mSleepTv6;
    @BindView(R.id.sleep_top_left)
    ImageView mDayLeftImg;
    @BindView(R.id.sleep_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.sleepv1_bottom_left)
    TextView mSleepBottomLeft;
    @BindView(R.id.sleepv1_bottom_right)
    TextView mSleepBottomRight;
    @BindView(R.id.sleepv1_bottom_time)
    RelativeLayout mSleepBottomTime;
    /**
     * The arrows beside fall-asleep time, efficiency and wake count, which setArrow points by the
     * state of those items.
     */
    @BindView(R.id.setting_list_arrow_fallasleep_1)
    ImageView mFallSleepArrow;
    @BindView(R.id.setting_list_efficiency_ahight)
    ImageView mSleepEffectArrow;
    @BindView(R.id.setting_list_awake_ahight)
    ImageView mWakeCountArrow;
    @BindView(R.id.history_sleepv1_layout)
    LinearLayout rootview;
    /**
     * headLayout and nestedScrollView are what the share captures: the head plus the whole scroll
     * content under it.
     */
    @BindView(R.id.linear_head_sleep)
    LinearLayout headLayout;
    @BindView(R.id.sleepv1_netscroll)
    NestedScrollView nestedScrollView;
    @BindColor(R.color.sleep_enable_white)
    int enableWhite;
    @BindColor(R.color.sleep_unenable_gray)
    int unenableGray;
    @BindString(R.string.head_title_history_sleep)
    String mStrHeadTitle;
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
    /**
     * mMinute and mAiMinute hold the same string; the first follows stage minutes and the second
     * the fall-asleep time.
     */
    @BindString(R.string.ai_minute)
    String mMinute;
    @BindString(R.string.analysis_list_time)
    String mListTime;
    @BindString(R.string.history_sleep_state)
    String mStrState;
    /**
     * Used as the only advice line and as every gloss state when the day has no record.
     */
    @BindString(R.string.command_nodata)
    String mNoData;
    /**
     * Advice texts, one per condition checked at the end of showSleep.
     */
    @BindString(R.string.ai_deepsleep_low_comment)
    String mStrDeepsleepLow;
    @BindString(R.string.ai_sleep_difficult_comment)
    String mStrSleepDifficult;
    @BindString(R.string.ai_awake_more_comment)
    String mStrAwakeMore;
    @BindString(R.string.ai_getuptosleep_difficult_comment)
    String mStrGetuptosleepDifficult;
    @BindString(R.string.ai_sleep_late_comment)
    String mStrSleepLate;
    @BindString(R.string.ai_sleep_duration_short_comment)
    String mStrSleepDurationShort;
    @BindString(R.string.ai_sleep_duration_long_comment)
    String mStrSleepDurationLong;
    @BindString(R.string.ai_sleep_keep_comment)
    String mStrSleepKeep;
    /**
     * getState returns exactly one of these three strings, and setArrow compares the stored state
     * with mStrHigh and mStrLow by equals.
     */
    @BindString(R.string.alalysis_state_normal)
    String mStrNormal;
    @BindString(R.string.heartdetect_rate_hight)
    String mStrHigh;
    @BindString(R.string.heartdetect_rate_low)
    String mStrLow;
    @BindString(R.string.alalysis_state_error)
    String mStrError;
    @BindString(R.string.ai_minute)
    String mAiMinute;

    private Context mContext = this;
    private final HistoryShare mShare = new HistoryShare();
    HistoryDayPager mDayPager;
    /**
     * These play the same roles as on the ordinary screen: the day's sorted records and the index
     * of the shown one, which is -1 when the list is empty.
     */
    List<SleepInfoBean> mSleepList;
    int mIndex;
    boolean mModelIs24;
    /** 每个名词解释的数值和状态, by GLOSS_* */
    final String[] mGlossValue = new String[10];
    /**
     * Both arrays are filled on every showSleep, with "--" and mNoData for an empty day. Since the
     * pager's constructor already runs showSleep, they are set before any item can be tapped.
     */
    final String[] mGlossState = new String[10];

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_history_sleepv1, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.sleepv1_color_bg_0));
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // This is called before the pager is built, so it is already in place when the first
        // onDayChange sets the line.
        sleepCustomView.setHomeView(false);
        // The pager is built last because its constructor calls onDayChange at once, which needs
        // mModelIs24 and all the views.
        mDayPager = new HistoryDayPager(this, getIntent().getStringExtra("day"), mDateTv, mDayRightImg,
                R.drawable.healthrepo_see_right, R.drawable.healthrepo_see_right_gray, CalendarPopView.DataType.SLEEP_V1, this);
    }

    @Override
    public void onDayChange(String day) {
        mSleepList = SqlHelperUtil.getInstance(mContext).getSleepV1List(day);
        // The last element after sorting is shown first, and -1 stands for an empty list.
        Collections.sort(mSleepList);
        mIndex = mSleepList.size() - 1;
        mSleepBottomTime.setVisibility(mSleepList.size() > 1 ? View.VISIBLE : View.GONE);
        showSleep();
    }

    /** Below low is low, above high is high, else normal. */
    private String getState(int value, int low, int high) {
        // Both bounds are inclusive: with 420 and 540, both 420 and 540 are normal, 419 is low and
        // 541 is high.
        return value < low ? mStrLow : value > high ? mStrHigh : mStrNormal;
    }

    private void setArrow(ImageView arrow, String state) {
        // Up arrow for high, down arrow for low, and the neutral arrow for any other state.
        arrow.setImageResource(state.equals(mStrHigh) ? R.drawable.sleep_arrow_up
                : state.equals(mStrLow) ? R.drawable.sleep_arrow_down : R.drawable.sleep_arrow_normal);
    }

    private void setGloss(int type, TextView tv, String value, String state) {
        // A null view stores the item without showing it, as for quality, whose only on-screen
        // figure is the star rating.
        if (tv != null) {
            tv.setText(value);
        }
        mGlossValue[type] = value;
        mGlossState[type] = state;
    }

    private void showSleep() {
        // The six advice views, filled in order from the list built at the end.
        TextView[] comments = {mSleepTv1, mSleepTv2, mSleepTv3, mSleepTv4, mSleepTv5, mSleepTv6};
        // For an empty day every figure is dashed, every gloss slot is reset, and only the first
        // advice view stays visible, showing the no-data text.
        if (mSleepList.isEmpty()) {
            mRatingbar.setRating(0);
            sleepCustomView.setSleepLine("");
            for (TextView tv : new TextView[]{mDownandUpTv, mDuartionTv, mWakeDurTv, mEyeMoveTv, mAwakeTv, mSleepEfficTv,
                    mInsinuTv, mFallSleepTv, mPrecentWake, mPrecentInsinu, mPrecentEyemove, mPrecentLight, mPrecentDeep,
                    mDeepTv, mLightTv}) {
                tv.setText("--");
            }
            for (int i = 0; i < mGlossValue.length; i++) {
                mGlossValue[i] = "--";
                mGlossState[i] = mNoData;
            }
            for (TextView tv : comments) {
                tv.setVisibility(View.GONE);
            }
            comments[0].setVisibility(View.VISIBLE);
            comments[0].setText(mNoData);
            return;
        }
        SleepInfoBean sleep = mSleepList.get(mIndex);
        // The quality goes to the stars and to the quality gloss as, for example, "4/5" with the
        // grade-4 text from SleepHistroyActivity.getStateText.
        int quality = sleep.getSleepQuality();
        mRatingbar.setRating(quality);
        setGloss(GLOSS_QUALITY, null, quality + "/5", SleepHistroyActivity.getStateText(quality, mStrStateNull,
                mStrStateOneBad, mStrStateTwoNormal, mStrStateThreeGood, mStrStatefourVerygood, mStrStatefivePerfer));
        // A null line is passed as an empty one.
        sleepCustomView.setSleepLine(sleep.getSleepLine() == null ? "" : sleep.getSleepLine());
        sleepCustomView.setSleepProgress(1f);
        mDownandUpTv.setText(getClock(sleep.getSleepTime().getColck(), sleep.getSleepTime().getColck12()) + "-"
                + getClock(sleep.getWakeTime().getColck(), sleep.getWakeTime().getColck12()));

        // duration is the record's own sleep length. total below is the sum of the five stages and
        // only feeds the shares, so the two can differ.
        int duration = sleep.getSleepDuration();
        // The order is awake, insomnia, eye movement (getOtherDuration), light, deep, and it must
        // match percentTvs and the stages[i] uses below.
        int[] stages = {sleep.getGetUpDuration(), sleep.getInsomniaLength(), sleep.getOtherDuration(),
                sleep.getLightDuration(), sleep.getDeepDuration()};
        int total = 0;
        for (int stage : stages) {
            total += stage;
        }
        int[] percents = new int[5];
        TextView[] percentTvs = {mPrecentWake, mPrecentInsinu, mPrecentEyemove, mPrecentLight, mPrecentDeep};
        for (int i = 0; i < 5; i++) {
            // Each share is rounded on its own and is 0 when all stages are 0. For example, stages
            // 20, 10, 90, 240 and 120 (total 480) give 4, 2, 19, 50 and 25; rounded shares need
            // not add up to 100.
            percents[i] = total == 0 ? 0 : Math.round(stages[i] * 100f / total);
            percentTvs[i].setText(percents[i] + "%");
        }
        // The sleep length is normal from 420 to 540 minutes; 450 shows as 7 hours 30 minutes and
        // counts as normal.
        setGloss(GLOSS_ALLTIME, mDuartionTv, SleepHistroyActivity.getDurationText(duration, mContext), getState(duration, 420, 540));
        // With a lower bound of 0, awake and insomnia minutes are either normal or, above 30,
        // high.
        setGloss(GLOSS_WAKE, mWakeDurTv, stages[0] + mMinute, getState(stages[0], 0, 30));
        setGloss(GLOSS_INSINU, mInsinuTv, stages[1] + mMinute, getState(stages[1], 0, 30));
        // Eye movement, light and deep sleep are judged by their share, not by minutes. The views
        // keep the minute or duration text, and the gloss value is then replaced by the
        // percentage, so the explanation screen gets, for example, "19%".
        setGloss(GLOSS_EYEMOVE, mEyeMoveTv, stages[2] + mMinute, getState(percents[2], 15, 25));
        mGlossValue[GLOSS_EYEMOVE] = percents[2] + "%";
        setGloss(GLOSS_LIGHT, mLightTv, SleepHistroyActivity.getDurationText(stages[3], mContext), getState(percents[3], 45, 55));
        mGlossValue[GLOSS_LIGHT] = percents[3] + "%";
        // Deep sleep is normal from 20% to 25%, so the 25% in the example above is normal.
        setGloss(GLOSS_DEEP, mDeepTv, SleepHistroyActivity.getDurationText(stages[4], mContext), getState(percents[4], 20, 25));
        mGlossValue[GLOSS_DEEP] = percents[4] + "%";

        // getFirstDeepDuration is used as the time to fall asleep; above 30 minutes it counts as
        // high.
        int fallAsleep = sleep.getFirstDeepDuration();
        setGloss(GLOSS_FALLSLEEP, mFallSleepTv, fallAsleep + mAiMinute, getState(fallAsleep, 0, 30));
        // inBed is what DateUtil returns between the sleep and wake times, and the efficiency
        // below divides the sleep minutes by it.
        int inBed = DateUtil.getDiffDaybetweenMinute(sleep.getSleepTime().getDateAndClockForSleepSecond(),
                sleep.getWakeTime().getDateAndClockForSleepSecond());
        // Efficiency is 0 when inBed is not positive and is capped at 100, so its state is low or
        // normal but never high. For example, 450 over 500 gives 90, which is normal (85 to 100).
        int efficiency = inBed <= 0 ? 0 : Math.min(100, Math.round(duration * 100f / inBed));
        setGloss(GLOSS_EFFIC, mSleepEfficTv, efficiency + "%", getState(efficiency, 85, 100));
        // Up to 2 wake-ups are normal, and 3 or more is high.
        int wakeCount = sleep.getGetUpTimes();
        setGloss(GLOSS_WAKECOUNT, mAwakeTv, wakeCount + mListTime, getState(wakeCount, 0, 2));
        // The arrows read the states just stored, so these calls must follow the setGloss calls.
        setArrow(mFallSleepArrow, mGlossState[GLOSS_FALLSLEEP]);
        setArrow(mSleepEffectArrow, mGlossState[GLOSS_EFFIC]);
        setArrow(mWakeCountArrow, mGlossState[GLOSS_WAKECOUNT]);

        // At most six checks can add advice, because the short and long length checks exclude each
        // other, which matches the six views. When none applies, mStrSleepKeep is shown alone.
        List<String> advice = new ArrayList<>();
        // These limits repeat those of the states above: deep sleep under 20%, fall-asleep time
        // over 30 minutes and more than 2 wake-ups.
        if (percents[4] < 20) {
            advice.add(mStrDeepsleepLow);
        }
        if (fallAsleep > 30) {
            advice.add(mStrSleepDifficult);
        }
        if (wakeCount > 2) {
            advice.add(mStrAwakeMore);
        }
        // getGetUpToDeepAve over 30 adds its own advice; it has no gloss item.
        if (sleep.getGetUpToDeepAve() > 30) {
            advice.add(mStrGetuptosleepDifficult);
        }
        int sleepHour = sleep.getSleepTime().getHour();
        // Only the hour of getSleepTime is checked, and any hour from 23 through 7 counts as late:
        // for example, hour 1 does and hour 22 does not.
        if (sleepHour >= 23 || sleepHour < 8) {
            advice.add(mStrSleepLate);
        }
        // These are the same 420 and 540 minute limits as the sleep length state.
        if (duration < 420) {
            advice.add(mStrSleepDurationShort);
        } else if (duration > 540) {
            advice.add(mStrSleepDurationLong);
        }
        if (advice.isEmpty()) {
            advice.add(mStrSleepKeep);
        }
        // Views past the advice count are hidden and emptied, so extra advice from a previous
        // record does not remain.
        for (int i = 0; i < comments.length; i++) {
            comments[i].setVisibility(i < advice.size() ? View.VISIBLE : View.GONE);
            comments[i].setText(i < advice.size() ? advice.get(i) : "");
        }
        // The arrows are only recoloured, never disabled; onClickSleepView rejects a step out of
        // the list.
        mSleepBottomLeft.setTextColor(mIndex > 0 ? enableWhite : unenableGray);
        mSleepBottomRight.setTextColor(mIndex < mSleepList.size() - 1 ? enableWhite : unenableGray);
    }

    private String getClock(String clock24, String clock12) {
        // Both clock forms are passed in, and mModelIs24, read once in initData, picks one.
        return mModelIs24 ? clock24 : clock12;
    }

    @OnClick({R.id.sleepv1_bottom_left, R.id.sleepv1_bottom_right})
    public void onClickSleepView(View view) {
        // Left steps back one record and right steps forward one. For example, from index 0 a left
        // tap gives -1, which is ignored.
        int index = mIndex + (view.getId() == R.id.sleepv1_bottom_left ? -1 : 1);
        if (index >= 0 && index < mSleepList.size()) {
            mIndex = index;
            showSleep();
        }
    }

    @OnClick(R.id.sleep_top_left)
    public void onClickLeft() {
        mDayPager.left();
    }

    @OnClick(R.id.sleep_top_right)
    public void onClickRight() {
        mDayPager.right();
    }

    @OnClick(R.id.sleep_top_clendar)
    public void onClickClendar() {
        mDayPager.showCalendar();
    }

    @OnClick(R.id.head_img_right)
    public void onClick() {
        // The share joins headLayout with the whole scroll content, not only the part on screen.
        mShare.share(mContext, headLayout, nestedScrollView);
    }

    @OnClick({R.id.sleep_gloass_quality, R.id.sleep_gloass_alltime, R.id.sleep_gloass_wake, R.id.sleep_gloass_insinu,
            R.id.sleep_gloass_eyemove, R.id.sleep_gloass_lightsleep, R.id.sleep_gloass_deepsleep,
            R.id.sleep_gloass_fallsleep, R.id.sleep_gloass_sleepeffic, R.id.sleep_gloass_wakecount})
    public void onGlossClick(View view) {
        // These are the same ids in the same order as the annotation, so the position found is the
        // GLOSS_* index.
        int[] ids = {R.id.sleep_gloass_quality, R.id.sleep_gloass_alltime, R.id.sleep_gloass_wake, R.id.sleep_gloass_insinu,
                R.id.sleep_gloass_eyemove, R.id.sleep_gloass_lightsleep, R.id.sleep_gloass_deepsleep,
                R.id.sleep_gloass_fallsleep, R.id.sleep_gloass_sleepeffic, R.id.sleep_gloass_wakecount};
        int type = 0;
        // Linear search: every id routed here is in the array, so the loop stops within it.
        while (ids[type] != view.getId()) {
            type++;
        }
        Intent intent = new Intent(mContext, EcgGloassaryActivity.class);
        // The explanation screen gets the index plus the value and state stored by the last
        // showSleep.
        intent.putExtra("type", type);
        intent.putExtra("value", mGlossValue[type]);
        intent.putExtra("state", mGlossState[type]);
        startActivity(intent);
    }
}
