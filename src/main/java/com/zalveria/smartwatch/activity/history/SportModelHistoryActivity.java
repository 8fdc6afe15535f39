/*
 * Shows a single sport-mode workout, found by the "crc" extra: a summary header plus three line
 * charts. initData loads the header row and the per-minute records, sorts the records by minute,
 * then fills the summary and draws the step and heart-rate charts. It finishes by selecting the
 * cumulative step chart. mOriginList is shared by showSummary and onSelectStep, and both depend on
 * minute order: pause runs are counted between neighbouring records, and running totals add up in
 * list order. Every chart goes through setChart and reports touches to onTouch, so a drag on a
 * chart is not taken by the surrounding scroll view.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.gps.util.TimeUtil;
import com.zalveria.smartwatch.modle.SportModelHeadBean;
import com.zalveria.smartwatch.modle.SportModelOriginBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 运动模式详情: one workout of the watch's sport mode ("crc"): calories, start, duration, pace,
 * aerobic time, average heart rate, steps, distance, pauses; charts of steps and heart rate per
 * minute, and of the running total of steps, distance or calories, as the selector picks.
 */
public class SportModelHistoryActivity extends BaseActivity implements View.OnTouchListener {
    /** 有氧心率区间: 60%-80% of the maximum heart rate 220 - 30 (an age of 30) */
    static final int AEROBIC_RATE_LOW = 114;
    /**
     * Both bounds are inclusive, and only minutes that are not paused are tested against them.
     */
    static final int AEROBIC_RATE_HIGH = 152;

    @BindView(R.id.sport_model_history_step)
    LineChart chartViewStep;
    @BindView(R.id.sport_model_history_rate)
    LineChart chartViewRate;
    @BindView(R.id.sport_model_history_sport)
    LineChart chartViewSport;
    @BindView(R.id.sport_model_kcal)
    TextView tvKcal;
    @BindView(R.id.sport_model_date)
    TextView tvDate;
    @BindView(R.id.sport_model_sporttime)
    TextView tvSportTime;
    @BindView(R.id.sport_model_peisu)
    TextView tvPeisu;
    @BindView(R.id.sport_model_oxgensporttime)
    TextView tvOxgenSportTime;
    @BindView(R.id.sport_model_averate)
    TextView tvAverate;
    @BindView(R.id.sport_model_step)
    TextView tvStep;
    @BindView(R.id.sport_model_distance)
    TextView tvDistanced;
    @BindView(R.id.sport_model_pausetime)
    TextView tvPauseTime;
    @BindView(R.id.sport_model_pasuecount)
    TextView tvPauseCount;
    @BindView(R.id.sport_model_but_step)
    TextView tvButStep;
    @BindView(R.id.sport_model_but_dis)
    TextView tvButDis;
    @BindView(R.id.sport_model_but_kcal)
    TextView tvButKcal;
    @BindView(R.id.sport_model_stepunit)
    TextView tvStepUnit;
    @BindView(R.id.sport_model_step_title)
    TextView tvSportTitle;
    @BindView(R.id.sport_model_sportunit)
    TextView tvSportUnit;
    @BindView(R.id.scrollView_sportmodel_history)
    ScrollView mScrollView;
    @BindColor(R.color.app_color_helper_four)
    int headBackColor;
    @BindColor(R.color.sport_model_chartview_tv)
    int colorRed;
    @BindColor(R.color.white)
    int colorWhite;
    /**
     * white and colorWhite come from the same resource, so the selected and unselected buttons end
     * up with the same text colour.
     */
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.fgm_viewpager_head)
    int sportbut;
    @BindString(R.string.minute)
    String mUnitMinute;
    @BindString(R.string.fgm_home_step_unit)
    String mUnitStep;
    @BindString(R.string.gps_kcal_s)
    String mUnitkcal;
    @BindString(R.string.fgm_fitness_km)
    String mUnitkm;
    @BindString(R.string.sport_model_data_detail)
    String mStrHeadTitle;
    @BindString(R.string.sport_model_item_sportime)
    String mStrSportTime;
    @BindString(R.string.sport_model_item_peisu)
    String mStrPeisu;
    @BindString(R.string.sport_model_item_oxgensporttime)
    String mStrOxgenSporttime;
    @BindString(R.string.sport_model_item_averate)
    String mStrAverate;
    @BindString(R.string.register_goalsetting_step)
    String mStrStep;
    @BindString(R.string.history_sport_distances)
    String mStrDistance;
    @BindString(R.string.history_sport_burns)
    String mStrBurns;
    @BindString(R.string.sport_model_item_pausetime)
    String mStrPauseTime;
    @BindString(R.string.sport_model_item_pausecount)
    String mStrPauseCount;

    private Context mContext = this;
    /**
     * Starts empty and is replaced in initData by the database list, so any earlier loop over it
     * sees no records.
     */
    List<SportModelOriginBean> mOriginList = new ArrayList<>();

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_sport_model_history, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mHeadLayout.setBackgroundColor(headBackColor);
        // When the extra is missing, crc 0 is used for both lookups.
        int crc = getIntent().getIntExtra("crc", 0);
        SqlHelperUtil sqlHelperUtil = SqlHelperUtil.getInstance(mContext);
        SportModelHeadBean head = sqlHelperUtil.getSportModelHead(crc);
        mOriginList = sqlHelperUtil.getSportModelOrigin(crc);
        // Sorting by minute must come before showSummary and the charts, because pause counting
        // and running totals follow list order. Subtracting minutes as the comparison result works
        // because the minute values are small.
        Collections.sort(mOriginList, new Comparator<SportModelOriginBean>() {
            @Override
            public int compare(SportModelOriginBean a, SportModelOriginBean b) {
                return a.getMinute() - b.getMinute();
            }
        });
        showSummary(head);
        List<Entry> steps = new ArrayList<>();
        List<Entry> rates = new ArrayList<>();
        for (SportModelOriginBean origin : mOriginList) {
            steps.add(new Entry(origin.getMinute(), origin.getStepValue()));
            rates.add(new Entry(origin.getMinute(), origin.getRateValue()));
        }
        // The per-minute step chart's unit is built as step unit plus "/" plus minute unit.
        tvStepUnit.setText(mUnitStep + "/" + mUnitMinute);
        setChart(chartViewStep, steps);
        setChart(chartViewRate, rates);
        // Passing the step button reuses the click handler, so the screen opens showing the
        // cumulative step chart with that button highlighted.
        onSelectStep(tvButStep);
    }

    private void showSummary(SportModelHeadBean head) {
        // Without a header row, all ten summary fields show "--" and the records are not examined.
        if (head == null) {
            for (TextView tv : new TextView[]{tvKcal, tvDate, tvSportTime, tvPeisu, tvOxgenSportTime, tvAverate,
                    tvStep, tvDistanced, tvPauseTime, tvPauseCount}) {
                tv.setText("--");
            }
            return;
        }
        double distance = 0;
        int pauseMinutes = 0;
        int pauseCount = 0;
        int aerobicMinutes = 0;
        boolean lastPause = false;
        // A pause run is counted only when a paused minute follows a non-paused one. Flags
        // 0,1,1,0,1 give 3 pause minutes and 2 pauses.
        for (SportModelOriginBean origin : mOriginList) {
            distance += origin.getDisValue();
            boolean pause = origin.getIsPause() == 1;
            if (pause) {
                pauseMinutes++;
                if (!lastPause) {
                    pauseCount++;
                }
            } else if (origin.getRateValue() >= AEROBIC_RATE_LOW && origin.getRateValue() <= AEROBIC_RATE_HIGH) {
                aerobicMinutes++;
            }
            lastPause = pause;
        }
        // Each record counts as one minute, so active minutes are the records left after removing
        // paused ones.
        int activeMinutes = mOriginList.size() - pauseMinutes;
        tvKcal.setText(head.getKcalStr() + mUnitkcal);
        tvDate.setText(head.getStartTime().getDateAndClockForDb());
        tvSportTime.setText(mStrSportTime + " " + head.getSportTimeStr());
        if (distance > 0) {
            // Pace is seconds of activity per unit of distance, rounded. For example, 30 active
            // minutes over 5.0 gives 1800 / 5 = 360. Zero distance shows "--" instead of dividing
            // by zero.
            tvPeisu.setText(mStrPeisu + " " + TimeUtil.getPaceStr(Math.round(activeMinutes * 60 / distance)));
        } else {
            tvPeisu.setText(mStrPeisu + " --");
        }
        tvOxgenSportTime.setText(mStrOxgenSporttime + " " + aerobicMinutes + mUnitMinute);
        tvAverate.setText(mStrAverate + " " + head.getAverrate() + getString(R.string.ai_ecg_bpm));
        tvStep.setText(mStrStep + " " + head.getStepCount() + mUnitStep);
        // Distance is summed from the records, not read from the header. Locale.ENGLISH keeps a
        // dot as the decimal mark, for example "5.25".
        tvDistanced.setText(mStrDistance + " " + String.format(Locale.ENGLISH, "%.2f", distance) + mUnitkm);
        tvPauseTime.setText(mStrPauseTime + " " + pauseMinutes + mUnitMinute);
        tvPauseCount.setText(mStrPauseCount + " " + pauseCount);
    }

    private void setChart(LineChart chart, List<Entry> entries) {
        // The marker is given the series' highest Y. Because the search starts at 0, a series with
        // no positive values gives 0.
        float max = 0;
        for (Entry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        SportModelMarkerView marker = new SportModelMarkerView(mContext, R.layout.layout_sportmodel_markerview);
        marker.setMaxValue(max);
        chart.setMarker(marker);
        chart.setNoDataText(getString(R.string.command_nodata));
        chart.setNoDataTextColor(colorWhite);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setTextColor(colorWhite);
        chart.getXAxis().setTextColor(colorWhite);
        // The touch listener is set before the empty check, so even a chart with no data hands
        // gestures back to the scroll view.
        chart.setOnTouchListener(this);
        if (entries.isEmpty()) {
            // Clearing the chart removes any earlier series, so the no-data text appears when a
            // workout has no records.
            chart.clear();
            return;
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(colorRed);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(1.5f);
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }

    /** 步数/距离/卡路里 累计曲线 */
    @OnClick({R.id.sport_model_but_step, R.id.sport_model_but_dis, R.id.sport_model_but_kcal})
    public void onSelectStep(View view) {
        List<Entry> entries = new ArrayList<>();
        // The total is kept in a double and plotted as a running sum. Step values 10, 20 and 15
        // give points 10, 30 and 45 at their minutes.
        double total = 0;
        for (SportModelOriginBean origin : mOriginList) {
            // Any id other than the distance or calorie button, including the first call from
            // initData, falls through to steps.
            if (view.getId() == R.id.sport_model_but_dis) {
                total += origin.getDisValue();
            } else if (view.getId() == R.id.sport_model_but_kcal) {
                total += origin.getKcalValue();
            } else {
                total += origin.getStepValue();
            }
            entries.add(new Entry(origin.getMinute(), (float) total));
        }
        if (view.getId() == R.id.sport_model_but_dis) {
            tvSportTitle.setText(mStrDistance);
            tvSportUnit.setText(mUnitkm);
        } else if (view.getId() == R.id.sport_model_but_kcal) {
            tvSportTitle.setText(mStrBurns);
            tvSportUnit.setText(mUnitkcal);
        } else {
            tvSportTitle.setText(mStrStep);
            tvSportUnit.setText(mUnitStep);
        }
        for (TextView button : new TextView[]{tvButStep, tvButDis, tvButKcal}) {
            // Only the clicked button gets the highlight background. The others get 0, which is a
            // fully transparent colour.
            button.setBackgroundColor(button == view ? sportbut : 0);
            button.setTextColor(button == view ? white : colorWhite);
        }
        setChart(chartViewSport, entries);
    }

    /** A touch on a chart keeps the scroll view from taking the gesture, so the marker follows. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a finger is down, the scroll view may not intercept the gesture, and ACTION_UP
        // lets it scroll again. Returning false leaves the chart to handle the touch itself.
        mScrollView.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
