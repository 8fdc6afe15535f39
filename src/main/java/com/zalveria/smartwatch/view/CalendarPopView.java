/*
 * Shows a month-grid date picker in a full-screen pop-up and reports the chosen day through
 * OnCalendarCallBack. The constructor inflates the layout, wires the listeners, parses the
 * starting date and builds the first month. The arrow and today buttons change the year and month
 * fields and rebuild the grid through updateCalendarView. Each rebuild fills mCalendarData with
 * seven weekday titles, then day cells from the previous, current and next month. Each day cell is
 * marked selected when it matches mSelectDate, and flagged when the database holds records of the
 * chosen DataType for that day. Day taps and OK accept a day only when it passes the dateType
 * distance check, while cancel returns the date the pop-up was opened with.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.callback.OnCalendarCallBack;
import com.zalveria.smartwatch.adapter.HistoryCalendarAdatper;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.HRVOriginUtil;
import com.zalveria.smartwatch.util.SpecialCalendar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class CalendarPopView extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context mContext;
    /**
     * Receives the picked date on OK and the opening date on cancel.
     */
    OnCalendarCallBack onCalendarCallBack;

    View mView;
    GridView mGridView;
    ImageView mCalendarLetf;
    ImageView mCalendarRight;
    TextView mCalendarText;
    TextView mCalendarTextOk;
    TextView mCalendarTextCancle;
    TextView mCalendarToday;
    HistoryCalendarAdatper mCalendarAdapter;
    List<CalenBean> mCalendarData;
    /**
     * Day currently highlighted, in the same text form getDateForDb produces; OK hands this value
     * to the callback.
     */
    String mSelectDate;
    /**
     * Date given at construction or to setSelectDate, returned unchanged by cancel.
     */
    String mLasterSelectDate;

    /**
     * Today's year and month, the upper limit for paging forward.
     */
    int todayYear;
    int todayMonth;
    /**
     * Year and month of the grid on screen; month runs from 1 to 12.
     */
    int year;
    int month;
    /**
     * Its absolute value is the least value DateUtil.getDiffDaybetweenDate(day, today) must reach
     * for a day to be accepted.
     */
    int dateType;
    /**
     * Fixed at construction; every rebuild checks this kind of record for each cell.
     */
    CalendarPopView.DataType dataType;
    String mDateSettingError;
    private static final String TAG = CalendarPopView.class.getSimpleName();

    /**
     * date needs a four-digit year first and the month at positions 5 and 6, as in "YYYY-MM-dd"; a
     * string shorter than seven characters makes substring throw. setView must run before
     * initCalendarView, which attaches listeners and the adapter to the views found there.
     */
    public CalendarPopView(Context context, String date, int dateType, OnCalendarCallBack onCalendarCallBack, DataType type) {
        Logger.t(TAG).i("CalendarPopView");

        mContext = context;
        this.onCalendarCallBack = onCalendarCallBack;
        mSelectDate = date;
        mLasterSelectDate = date;
        todayYear = TimeBean.getSysYear();
        todayMonth = TimeBean.getSysMonth();
        this.dateType = dateType;
        dataType = type;
        setView(context);
        initCalendarView();
        // Parsed once the views exist; the first grid is then built for this month.
        year = BaseUtil.getInterValue(date.substring(0, 4));
        month = BaseUtil.getInterValue(date.substring(5, 7));
        updateCalendarView(context, year, month);
    }

    /**
     * Re-targets the pop-up for reuse: both the working and the fallback date become date, today's
     * month is read again so the forward limit follows the clock, and the grid is rebuilt for the
     * date's month.
     */
    public void setSelectDate(String date) {
        mLasterSelectDate = date;
        mSelectDate = date;
        year = BaseUtil.getInterValue(date.substring(0, 4));
        month = BaseUtil.getInterValue(date.substring(5, 7));
        todayYear = TimeBean.getSysYear();
        todayMonth = TimeBean.getSysMonth();
        updateCalendarView(mContext, year, month);
    }

    /**
     * Inflates the layout and finds every view the other methods use; these fields stay null until
     * this runs.
     */
    private void setView(Context context) {
        Logger.t(TAG).i("setView");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_history_calendar, null);
        mGridView = mView.findViewById(R.id.layout_history_calendar);
        mCalendarLetf = mView.findViewById(R.id.layout_history_calendar_arrowleft);
        mCalendarRight = mView.findViewById(R.id.layout_history_calendar_arrowright);
        mCalendarToday = mView.findViewById(R.id.layout_history_calendar_today);
        mCalendarText = mView.findViewById(R.id.layout_history_calendar_day);
        mCalendarTextOk = mView.findViewById(R.id.layout_history_calendar_ok);
        mCalendarTextCancle = mView.findViewById(R.id.layout_history_calendar_cancle);
        if (year * 12 + month >= todayYear * 12 + todayMonth) {
            mCalendarRight.setVisibility(View.GONE);
            mCalendarRight.setEnabled(false);
        }
        // Text shown in the toast when a day fails the dateType check.
        mDateSettingError = mContext.getResources().getString(R.string.multialarm_data_error);
        setPopProperty();

        // The today button's background comes from the skin library, so it follows the active
        // skin.
        Drawable drawable = SkinResourcesUtils.getDrawable(R.drawable.analysis_round_bg);
        mCalendarToday.setBackground(drawable);
    }

    /**
     * Makes the pop-up fill the screen and take focus so its grid and buttons get input, with a
     * transparent background and the PopupAnimation style.
     */
    private void setPopProperty() {
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个透明的ColorDrawable
        ColorDrawable colorDraw = new ColorDrawable(0x00FFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(colorDraw);
        this.setOutsideTouchable(false);
    }

    private void initCalendarView() {
        Logger.t(TAG).i("initCalendarView");

        // Created once and handed to the adapter; later rebuilds clear and refill this same list
        // object instead of replacing it.
        mCalendarData = new ArrayList<CalenBean>();
        mCalendarAdapter = new HistoryCalendarAdatper(mContext, mCalendarData);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mCalendarAdapter);
        mCalendarLetf.setOnClickListener(this);
        mCalendarRight.setOnClickListener(this);
        mCalendarTextOk.setOnClickListener(this);
        mCalendarToday.setOnClickListener(this);
        mCalendarTextCancle.setOnClickListener(this);

    }

    // 用下面函数处理日期内容显示
    private void updateCalendarView(Context context, int year, int month) {
        // The ordinal year*12+month compares months across years: month 12 of year Y gives 12Y+12
        // and month 1 of Y+1 gives 12Y+13. The right arrow is hidden once the shown month reaches
        // today's month.
        if (year * 12 + month >= todayYear * 12 + todayMonth) {
            mCalendarRight.setVisibility(View.GONE);
            mCalendarRight.setEnabled(false);
        } else {
            mCalendarRight.setVisibility(View.VISIBLE);
            mCalendarRight.setEnabled(true);
        }
        Logger.t(TAG).i("updateCalendarView");

        // Refilled in place because the adapter was given this very list; notifyDataSetChanged
        // then redraws from it.
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            mCalendarData.clear();
        }
        List<CalenBean> calendarTitle = getCalendarTitle(context);
        List<CalenBean> calendarDate = getCalendarInstance(year, month);
        // Header label zero-pads the month, so month 3 shows as "-03".
        mCalendarText.setText(year + "-" + (month < 10 ? "0" + month : "" + month));
        // Titles go first, so positions 0 to 6 are weekday headers and day cells start at position
        // 7.
        mCalendarData.addAll(calendarTitle);
        mCalendarData.addAll(calendarDate);
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Returns only the day cells, without weekday titles; monthofFirstDay from SpecialCalendar
     * serves as the count of leading cells taken from the previous month.
     */
    public List<CalenBean> getCalendarInstance(int year, int monthOfYear) {
        int monthofDay = SpecialCalendar.getDaysOfMonth(year, monthOfYear);
        int monthofFirstDay = SpecialCalendar.getWeekdayOfMonth(year, monthOfYear);
        List<CalenBean> in = initCalendarList(monthofDay, monthofFirstDay);
        return addCalendarList(in, year, monthOfYear, monthofDay,
                monthofFirstDay);
    }

    /**
     * Titles start on Sunday, matching the leading-cell count used for day cells.
     */
    private List<CalenBean> getCalendarTitle(Context context) {
        String weekSunday = context.getResources().getString(R.string.calendar_week_sunday);
        String weekMonday = context.getResources().getString(R.string.calendar_week_monday);
        String weekTuesday = context.getResources().getString(R.string.calendar_week_tuesday);
        String weekWendesday = context.getResources().getString(R.string.calendar_week_wendesday);
        String weekThursday = context.getResources().getString(R.string.calendar_week_thursday);
        String weekFriday = context.getResources().getString(R.string.calendar_week_friday);
        String weekSaturday = context.getResources().getString(R.string.calendar_week_saturday);
        List<CalenBean> list = new ArrayList<CalenBean>();
        list.add(new CalenBean(weekSunday, true));
        list.add(new CalenBean(weekMonday, true));
        list.add(new CalenBean(weekTuesday, true));
        list.add(new CalenBean(weekWendesday, true));
        list.add(new CalenBean(weekThursday, true));
        list.add(new CalenBean(weekFriday, true));
        list.add(new CalenBean(weekSaturday, true));
        return list;
    }

    private List<CalenBean> initCalendarList(int monthofDay, int monthofFirstDay) {
        List<CalenBean> list;
        // Chooses five or six rows of seven; the number is only an initial capacity and the list
        // starts empty. Example: a 31-day month with 6 leading cells needs 37, more than 35, so
        // six rows.
        if (monthofDay + monthofFirstDay > 7 * 5) {
            list = new ArrayList<CalenBean>(7 * 6);
        } else {
            list = new ArrayList<CalenBean>(7 * 5);
        }
        return list;
    }

    /**
     * Appends the previous-month tail, the whole current month, then the next-month head, together
     * filling 35 or 42 cells.
     */
    private List<CalenBean> addCalendarList(List<CalenBean> list, int year, int monthOfYear,
                                            int monthofDay, int monthofFirstDay) {
        List<CalenBean> lasterMonth = getLasterMonthDay(year, monthOfYear, monthofFirstDay);
        List<CalenBean> currnetMonth = getCurrentMonthDay(year, monthOfYear, monthofDay);
        int next = getNextMonthDay(monthofDay, monthofFirstDay);
        List<CalenBean> nextMonth = getNextMonthDay(year, monthOfYear, next);
        // add to last month calendar
        list.addAll(lasterMonth);
        // add to current month calendar
        list.addAll(currnetMonth);
        // add to next month calendar
        list.addAll(nextMonth);
        return list;
    }

    /**
     * Counts the trailing cells that complete the last row. Example: 31 days with 6 leading cells
     * gives 37, over 35, so 42 - 37 = 5 next-month days; 28 days with 0 leading cells gives 35 -
     * 28 = 7, a whole extra week.
     */
    private int getNextMonthDay(int monthofDay, int monthofFirstDay) {
        int next;
        if (monthofDay + monthofFirstDay > 7 * 5) {
            next = 7 * 6 - monthofDay - monthofFirstDay;
        } else {
            next = 7 * 5 - monthofDay - monthofFirstDay;
        }
        return next;
    }

    private List<CalenBean> getNextMonthDay(int year, int monthOfYear, int nextMonthDaylength) {
        int nextMonthOfYear;
        // December wraps to January of the following year; year is a local parameter, so the
        // caller's value is unchanged.
        if (monthOfYear == 12) {
            nextMonthOfYear = 1;
            year = year + 1;
        } else {
            nextMonthOfYear = monthOfYear + 1;
        }
        List<CalenBean> list = new ArrayList<CalenBean>();
        for (int i = 1; i <= nextMonthDaylength; i++) {
            TimeBean date = new TimeBean(year, nextMonthOfYear, i);
            CalenBean calenDar = new CalenBean(date, false);
            calenDar.setNextMonth(true);
            String dateForDb = date.getDateForDb();
            // Any cell whose date text equals mSelectDate is marked, including a day shown from a
            // neighbouring month.
            if (dateForDb.equals(mSelectDate)) {
                calenDar.setSelected(true);
            }
            // One database lookup per cell, so a six-row grid makes 42 lookups on each rebuild.
            boolean haveListData = isHaveListData(dataType, dateForDb);
            calenDar.setHaveData(haveListData);
            list.add(calenDar);
        }
        return list;
    }

    /**
     * Builds the last monthofFirstDay days of the previous month. Example: with a 30-day previous
     * month and 6 leading cells the loop runs from 30 - 6 + 1 = 25 to 30, six cells; with 0
     * leading cells it starts at 31 and yields an empty list.
     */
    private List<CalenBean> getLasterMonthDay(int year, int monthOfYear, int monthofFirstDay) {
        int lasterMonthOfYear;
        // January looks back to December of the previous year.
        if (monthOfYear == 1) {
            lasterMonthOfYear = 12;
            year = year - 1;
        } else {
            lasterMonthOfYear = monthOfYear - 1;
        }
        int monthofDay = SpecialCalendar.getDaysOfMonth(year, lasterMonthOfYear);
        int lasterMonDayOfFirstDay = monthofDay - monthofFirstDay + 1;
        List<CalenBean> list = new ArrayList<CalenBean>();
        for (int i = lasterMonDayOfFirstDay; i <= monthofDay; i++) {
            TimeBean date = new TimeBean(year, lasterMonthOfYear, i);
            CalenBean calenDar = new CalenBean(date, false);
            calenDar.setLasterMonth(true);
            String dateForDb = date.getDateForDb();
            if (dateForDb.equals(mSelectDate)) {
                calenDar.setSelected(true);
            }
            boolean haveListData = isHaveListData(dataType, dateForDb);
            calenDar.setHaveData(haveListData);
            list.add(calenDar);
        }
        return list;
    }

    /**
     * Covers day 1 through monthofDay of the shown month, each flagged as current month.
     */
    private List<CalenBean> getCurrentMonthDay(int year, int monthOfYear, int monthofDay) {
        List<CalenBean> list = new ArrayList<CalenBean>();
        for (int i = 1; i <= monthofDay; i++) {
            TimeBean date = new TimeBean(year, monthOfYear, i);
            CalenBean calenDar = new CalenBean(date, false);
            calenDar.setCurrnetMohth(true);
            String dateForDb = date.getDateForDb();
            if (dateForDb.equals(mSelectDate)) {
                calenDar.setSelected(true);
            }
            boolean haveListData = isHaveListData(dataType, dateForDb);
            calenDar.setHaveData(haveListData);
            list.add(calenDar);
        }
        return list;
    }

    /**
     * Picks the table by type and reports whether the day has usable records; SPORT and HEART read
     * the same half-hour rows but test step count and heart rate respectively. Types with no case
     * leave flag false.
     */
    private boolean isHaveListData(CalendarPopView.DataType type, String date) {
        boolean flag = false;
        switch (type) {
            case SPORT:
                List<HalfHourRate> halfRate = SqlHelperUtil.getInstance(mContext).
                        getHalfRate(date);
                flag = isHaveRateData(halfRate, 0);
                break;
            case HEART:
                List<HalfHourRate> halfRate2 = SqlHelperUtil.getInstance(mContext).
                        getHalfRate(date);
                flag = isHaveRateData(halfRate2, 1);
                break;
            case SLEEP:
                List<SleepBean> sleeplist = SqlHelperUtil.getInstance(mContext).
                        getSleepList(date);
                flag = isHaveListData(sleeplist);
                break;
            case SLEEP_V1:
                List<SleepInfoBean> sleeplistv1 = SqlHelperUtil.getInstance(mContext).
                        getSleepV1List(date);
                flag = isHaveListData(sleeplistv1);
                break;
            case BP:
                List<BPBean> bp = SqlHelperUtil.getInstance(mContext).
                        getBP(date);
                flag = isHaveListData(bp);
                break;
            case HRV:
                List<HRVBean> orginlist = SqlHelperUtil.getInstance(mContext).
                        getHRVShow(date);
                flag= isHaveHRVData(orginlist);
                break;
            case ANALYSIS:
                List<SpohOriginalDailyBean> originSpo2hShow =
                        SqlHelperUtil.getInstance(mContext).getOriginSpo2hShow(date);
                flag = isHaveListData(originSpo2hShow);
                break;
            case ECG:
                List<EcgResultSql> ecgResult = SqlHelperUtil.getInstance(mContext).
                        getEcgResult(date);
                flag = isHaveListData(ecgResult);
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * True for any non-null list with at least one element.
     */
    private boolean isHaveListData(List<?> list) {
        return list != null && list.size() >= 1;
    }

    /**
     * 包含有效步数和有效心率结果的集合判断
     *
     * @param halfHourRates
     * @param type
     * @return
     */
    private boolean isHaveRateData(List<HalfHourRate> halfHourRates, int type) {
        // Returns at the first qualifying row: for type 0 any non-zero step count, for type 1 a
        // rate from 30 to 200 inclusive. Example: rates 0, 25, 72 return true at 72, while rates 0
        // and 250 fall through to false. Any other type value yields false.
        boolean isHaveData = false;
        if (isHaveListData(halfHourRates)) {
            for (int i = 0; i < halfHourRates.size(); i++) {
                if (type == 0) {
                    int stepValue = halfHourRates.get(i).getStepValue();
                    if (stepValue != 0) {
                        return true;
                    }
                } else if (type == 1) {
                    int rateVlalue = halfHourRates.get(i).getRate();
                    if (rateVlalue >= 30 && rateVlalue <= 200) {
                        return true;
                    }
                }
            }
        } else {
            isHaveData = false;
        }
        return isHaveData;
    }

    /**
     * A day counts only when HRVOriginUtil forms at least one ten-minute group from the raw rows,
     * so non-empty raw data can still give no marker.
     */
    private boolean isHaveHRVData(List<HRVBean> orginlist) {
        boolean hasData = false;
        if (orginlist!=null&&!orginlist.isEmpty()){
            HRVOriginUtil hrvOriginUtil=new HRVOriginUtil(orginlist);
            List<Map<String, Float>> tenMinuteData = hrvOriginUtil.getTenMinuteData();
            if (tenMinuteData!=null&&!tenMinuteData.isEmpty()){
                hasData=true;
            }
        }
        return hasData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_history_calendar_arrowleft:
                // Month 1 wraps back to month 12 of the previous year; stepping back always leaves
                // a later month to return to, so the right arrow is shown again.
                year = month == 1 ? year - 1 : year;
                month = month == 1 ? 12 : month - 1;
                if (!mCalendarRight.isEnabled()) {
                    mCalendarRight.setVisibility(View.VISIBLE);
                    mCalendarRight.setEnabled(true);
                }
                updateCalendarView(mContext, year, month);
                break;
            case R.id.layout_history_calendar_arrowright:
                // Month 12 wraps to month 1 of the next year.
                year = month == 12 ? year + 1 : year;
                month = month == 12 ? 1 : month + 1;
                if (year * 12 + month >= todayYear * 12 + todayMonth) {
                    mCalendarRight.setVisibility(View.GONE);
                    mCalendarRight.setEnabled(false);
                }
                updateCalendarView(mContext, year, month);
                break;
            // Also moves year and month to today's month so the arrows continue from there. This
            // path skips the dateType check that onItemClick and OK apply.
            case R.id.layout_history_calendar_today:
                mSelectDate = DateUtil.getToday();
                year = todayYear;
                month = todayMonth;
                updateCalendarView(mContext, todayYear, todayMonth);
                updateSelectView(mSelectDate);
                break;
            case R.id.layout_history_calendar_cancle:
                // Hands back mLasterSelectDate, dropping any day picked while the pop-up was open.
                onCalendarCallBack.getDate(mLasterSelectDate);
                this.dismiss();
                break;
            case R.id.layout_history_calendar_ok:
                // Checked again here because mSelectDate may come from the starting date or the
                // today button, and neither of those passes through onItemClick.
                final int diffDaybetweenDate = DateUtil.getDiffDaybetweenDate(mSelectDate, DateUtil.getToday());
                if (diffDaybetweenDate >= Math.abs(dateType)) {
                    onCalendarCallBack.getDate(mSelectDate);
                } else {
                    // Refused as in onItemClick: the pop-up stays open for another day.
                    Toast.makeText(mContext, mDateSettingError + ":" + mSelectDate, Toast.LENGTH_SHORT).show();
                    return;
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mCalendarData directly, so taps on the seven weekday titles are ignored
        // by the isTitle test.
        CalenBean calendarBean = mCalendarData.get(position);
        if (!calendarBean.isTitle()) {
            String forDb = calendarBean.getTimeBean().getDateForDb();
            // Cells from neighbouring months can be picked too; doing so selects that date without
            // changing the shown month.
            int diffDaybetweenDate = DateUtil.getDiffDaybetweenDate(forDb, DateUtil.getToday());
            if (diffDaybetweenDate < Math.abs(dateType)) {
                Toast.makeText(mContext, mDateSettingError + ":" + forDb, Toast.LENGTH_SHORT).show();
            } else {
                mSelectDate = forDb;
                // Only an accepted day is highlighted, so the marked cell is the one OK returns.
                updateSelectView(position);
            }
            Logger.t(TAG).i("onItemClick: forDb" + forDb);
        }
    }

    /**
     * Marks only the cell at position and clears every other day cell; title cells have no
     * TimeBean and are left alone.
     */
    private void updateSelectView(int position) {
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            for (int i = 0; i < mCalendarData.size(); i++) {
                CalenBean calendarBean = mCalendarData.get(i);
                if (calendarBean.getTimeBean() != null) {
                    if (i == position) {
                        calendarBean.setSelected(true);
                    } else {
                        calendarBean.setSelected(false);
                    }
                }
            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Marks day cells whose date text equals the given string; a date outside the shown grid
     * leaves no cell marked.
     */
    private void updateSelectView(String today) {
        if (mCalendarData != null && !mCalendarData.isEmpty()) {
            for (int i = 0; i < mCalendarData.size(); i++) {
                CalenBean calendarBean = mCalendarData.get(i);
                TimeBean timeBean = calendarBean.getTimeBean();
                if (timeBean != null) {
                    if (timeBean.getDateForDb().equals(today)) {
                        calendarBean.setSelected(true);
                    } else {
                        calendarBean.setSelected(false);
                    }
                }

            }
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * One grid cell: either a weekday title built from text with no TimeBean, or a day built from
     * a TimeBean with one of the previous, current or next month flags set by the builders. As an
     * inner class, each instance belongs to a CalendarPopView.
     */
    public class CalenBean {

        TimeBean timeBean;
        private boolean isTitle;
        private boolean isLasterMonth;
        private boolean isCurrnetMohth;
        private boolean isNextMonth;
        private String tiltle;
        private boolean isSelected;
        private boolean isHaveData;


        public CalenBean(TimeBean timeBean, boolean isTitle) {
            this.timeBean = timeBean;
            this.isTitle = isTitle;
        }

        public CalenBean(String tiltle, boolean isTitle) {
            this.tiltle = tiltle;
            this.isTitle = isTitle;
        }


        public void setLasterMonth(boolean lasterMonth) {
            isLasterMonth = lasterMonth;
        }

        public void setCurrnetMohth(boolean currnetMohth) {
            isCurrnetMohth = currnetMohth;
        }

        public void setNextMonth(boolean nextMonth) {
            isNextMonth = nextMonth;
        }

        public TimeBean getTimeBean() {
            return timeBean;
        }

        public void setTimeBean(TimeBean timeBean) {
            this.timeBean = timeBean;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }

        public String getTiltle() {
            return tiltle;
        }

        public void setTiltle(String tiltle) {
            this.tiltle = tiltle;
        }

        public boolean isLasterMonth() {
            return isLasterMonth;
        }

        public boolean isCurrnetMohth() {
            return isCurrnetMohth;
        }

        public boolean isNextMonth() {
            return isNextMonth;
        }


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isHaveData() {
            return isHaveData;
        }

        public void setHaveData(boolean haveData) {
            isHaveData = haveData;
        }
    }

    /**
     * Chooses which stored records isHaveListData looks up when marking days.
     */
    public enum DataType {
        SPORT, SLEEP, SLEEP_V1, BP, HEART,HRV, ANALYSIS, ECG;
    }
}
