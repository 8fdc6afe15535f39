/*
 * Shows one day's blood-pressure readings from the local database as a chart, a list and a
 * highest/lowest summary, and lets the user step between days, pick a day from a calendar popup,
 * start a new measurement and share a snapshot. initData runs setup in a fixed order: it reads the
 * 12/24-hour setting, colours the chart and sets up the start button, then setDefaultView takes
 * the day from the launching intent and loads it, and only then does initCalendar pass that day to
 * the popup. Each day change (arrows or calendar) updates the shared date field, the date label
 * and the right-arrow state, then calls showBpData. showBpData queries and sorts the readings,
 * passes them to changeView and installs a new list adapter.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnCalendarCallBack;
import com.zalveria.smartwatch.activity.connected.detect.BPDetectActivity;
import com.zalveria.smartwatch.adapter.DividerItemDecoration;
import com.zalveria.smartwatch.adapter.HistoryBPBaseAdapter;
import com.zalveria.smartwatch.adapter.LinearLayoutManager;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.BleInfoUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.ImageUtils;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.BPMoveView;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 历史血压页面
 */

public class BPHistoryActivity extends BaseActivity {
    private static final String TAG = BPHistoryActivity.class.getSimpleName();
    private static final String TAG_UMENT = "血压主界面";
    @BindString(R.string.head_title_history_bp)
    String mStrHeadTitle;
    @BindString(R.string.history_bp_null)
    String mStrNull;
    @BindColor(R.color.app_color_helper_four)
    int bpHeadBackColor;

    @BindView(R.id.history_bp_date)
    TextView mDateTv;
    @BindView(R.id.history_bpview)
    BPMoveView mBpView;
    @BindView(R.id.bp_top_right)
    ImageView mDayRightImg;
    @BindView(R.id.history_bp_list)
    RecyclerView mBPList;
    @BindView(R.id.linear_head_bp)
    LinearLayout headLayout;
    @BindView(R.id.test_lowest_time)
    TextView mTimeLowest;
    @BindView(R.id.test_highest_time)
    TextView mTimeHight;
    @BindView(R.id.test_highest_value)
    TextView mValueHight;
    @BindView(R.id.test_lowest_value)
    TextView mValueLow;
    @BindView(R.id.history_bp_start)
    ImageView mStartbut;
    @BindView(R.id.history_layout_bp)
    RelativeLayout rootview;
    @BindView(R.id.bp_nestedscrool)
    NestedScrollView nestedScrollView;
    /**
     * The activity itself; it is used for inflation, preferences, database access and the share
     * panel.
     */
    private Context mContext = this;
    View view;

    String date;//当前日期
    String yesterDay;//昨天日期
    HistoryBPBaseAdapter bpListAdaper;
    /**
     * Replaced with a new list on every showBpData call rather than changed in place.
     */
    List<BPBean> mBplist = new ArrayList<>();
    CalendarPopView calendarPopView;

    boolean isBinder;//是否绑定设备
    String mac;//当前绑定设备的mac地址

    /**
     * True picks getColck time strings and false picks getColck12; initData overwrites this
     * default from the system setting before any day is loaded.
     */
    boolean mModelIs24 = true;

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_history_bp, null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
        // Read before setDefaultView loads the first day, because both the chart labels and the
        // adapter take this flag.
        mModelIs24 = DateFormat.is24HourFormat(mContext);//获取当前系统是12小时还是24小时模式

        mHeadLayout.setBackgroundColor(bpHeadBackColor);
        setBpPaint();
        // showStartButView and then setDefaultView can both hide the start button, so it stays
        // visible only when BleInfoUtil.isShowNewView is false and the fuction_bp preference is
        // true.
        showStartButView();
        setDefaultView();
        // Runs last because the popup is built with the date that setDefaultView has just read.
        initCalendar();

    }

    /**
     * 设置bPview画笔颜色
     */
    private void setBpPaint() {
        // Every chart paint is set to white, so lines, points, labels and the empty-data text
        // share one colour.
        mBpView.isDrawLine(true);
        mBpView.setCirclePaintColor(getResources().getColor(R.color.white));
        mBpView.setlineHorPiantColor(getResources().getColor(R.color.white));
        mBpView.setNullDataPaintColor(getResources().getColor(R.color.white));
        mBpView.setTextPaintColor(getResources().getColor(R.color.white));
        mBpView.setlineVerPiantColor(getResources().getColor(R.color.white));
        mBpView.setTimePaintColor(getResources().getColor(R.color.white));
    }

    private void showStartButView() {
        boolean isShowNewView = BleInfoUtil.isShowNewView(mContext);
        Logger.t(TAG).i("showStartButView: isShowNewView=" + isShowNewView);
        if (isShowNewView) {
            mStartbut.setVisibility(View.GONE);
        } else {
            mStartbut.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
        Logger.t(TAG).i("onResume");
    }

    private void setDefaultView() {
        // The day comes from the intent extra "day" and is compared as a plain string with
        // DateUtil.getToday(); when they match, the forward arrow starts grey and disabled.
        date = getIntent().getStringExtra("day");
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setEnabled(false);
            mDayRightImg.setImageResource(R.drawable.healthrepo_see_right_gray);
        }
        mDateTv.setText(date);
        yesterDay = DateUtil.getYesterday();
        // With no stored values, isBinder defaults to true and mac to an empty string.
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder", true);
        mac = SpUtil.getString(mContext, "ble_last_connect_address", "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mBPList.setLayoutManager(layoutManager);
        mBPList.setHasFixedSize(true);

        // The list takes no focus and does no nested scrolling, so scrolling is left to the
        // enclosing NestedScrollView.
        mBPList.setFocusable(false);
        mBPList.setNestedScrollingEnabled(false);

        mBPList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL, true));
        showBpData(date);
        // The preference defaults to false, so with no stored value the start button is hidden.
        boolean isHaveBpFuction = SpUtil.getBoolean(mContext, "fuction_bp", false);
        Logger.t(TAG).i("setDefaultView: isHaveBpFuction=" + isHaveBpFuction);

        if (!isHaveBpFuction) {
            mStartbut.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bp_top_left)
    public void onClickLeft() {
        // After stepping back there is always a later day to return to, so a disabled forward
        // arrow is re-enabled.
        date = DateUtil.getOffsetDate(date, -1);
        if (!mDayRightImg.isEnabled()) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            mDayRightImg.setEnabled(true);
        }
        mDateTv.setText(date);
        showBpData(date);
    }

    @OnClick(R.id.bp_top_right)
    public void onClickRight() {
        // This is checked before the date moves: a step forward from yesterDay (captured in
        // setDefaultView) lands on today, so the arrow is greyed and disabled for the new day.
        if (date.equals(yesterDay)) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mDateTv.setText(date);
        showBpData(date);
    }

    private void initCalendar() {
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String dates) {
                // An empty result from the popup is ignored; otherwise the arrow state is set by
                // comparing the chosen day with today, and the day is shown and loaded.
                if (!TextUtils.isEmpty(dates)) {
                    date = dates;
                    if (!dates.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    mDateTv.setText(dates);
                    showBpData(dates);
                }
            }
        }, CalendarPopView.DataType.BP);
    }

    @OnClick(R.id.bp_top_clendar)
    public void onClickClendar() {
        // The label text is taken as the current day, and the popup is pointed at it on each click
        // so it opens on the day being viewed; a popup that is already showing is not shown again.
        date = mDateTv.getText().toString();
        calendarPopView.setSelectDate(date);
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.history_bp_start)
    public void startToDetect() {
        startActivity(new Intent(mContext, BPDetectActivity.class));
    }

    /**
     * 设置数据
     *
     * @param date
     */
    private void showBpData(String date) {
        // Fetches the readings for the date string and sorts them by BPBean's natural ordering;
        // the chart and summary are updated before a new adapter is set on the same list.
        mBplist = SqlHelperUtil.getInstance(mContext).getBP(date);//获取历史数据
        Collections.sort(mBplist);
        changeView(mBplist);
        bpListAdaper = new HistoryBPBaseAdapter(mContext, mBplist, mModelIs24);
        mBPList.setAdapter(bpListAdaper);
        bpListAdaper.notifyDataSetChanged();
    }




    /**
     * @param bpBeanList
     * @des 改变布局显示
     */
    private void changeView(List<BPBean> bpBeanList) {
        // A null or empty result falls back to placeholders.
        if (bpBeanList == null || bpBeanList.isEmpty()) {
            setNullview();

        } else {
            Collections.sort(bpBeanList);
            setBPView(bpBeanList);
        }
    }

    private void setNullview() {
        // Null arrays give the chart nothing to draw; both time labels show the no-data string and
        // both values show 00/00.
        mBpView.setBPdata(null, null, null);
        mTimeLowest.setText(mStrNull);
        mTimeHight.setText(mStrNull);
        mValueHight.setText("00/00");
        mValueLow.setText("00/00");
    }

    private void setBPView(List<BPBean> bpBeanList) {
        String timeHighest = "";
        String timeLowest = "";
        //设置血压自定义view时间数据
        //同时判断最低时间和最高时间
        int valueHightest = 30;//最高血压临时值
        int valueLowest = 200;//最低血压临时值
        String valueHightestStr = "";
        String valueLowestStr = "";
        int mCount = bpBeanList.size();
        int[] mBPHight = new int[mCount];//血压高血压值
        int[] mBPLow = new int[mCount];//血压低血压值
        String[] mTime = new String[mCount];//血压时间值
        for (int i = 0; i < mCount; i++) {
            mBPHight[i] = bpBeanList.get(i).getHighValue();
            mBPLow[i] = bpBeanList.get(i).getLowValue();
            // Time labels follow the system 12/24-hour setting read in initData.
            if (mModelIs24) {
                mTime[i] = bpBeanList.get(i).getTime().getColck();
            } else {
                mTime[i] = bpBeanList.get(i).getTime().getColck12();
            }
            if (mBPHight[i] > valueHightest) {
                valueHightest = mBPHight[i];
                valueHightestStr = mBPHight[i] + "/" + mBPLow[i];
                timeHighest = mTime[i];
            }
            // Both extremes are chosen by the high value alone; the low value only appears in the
            // displayed text.
            if (mBPHight[i] < valueLowest) {
                valueLowest = mBPHight[i];
                valueLowestStr = mBPHight[i] + "/" + mBPLow[i];
                timeLowest = mTime[i];
            }
        }
        // The three arrays are reversed together after the scan, so the chart gets the readings in
        // the opposite of the sorted order while each index still pairs the same high value, low
        // value and time.
        BaseUtil.reverseInt(mBPHight);
        BaseUtil.reverseInt(mBPLow);
        BaseUtil.reverseStr(mTime);
        mTimeLowest.setText(timeLowest);
        mTimeHight.setText(timeHighest);
        mValueHight.setText(valueHightestStr);
        mValueLow.setText(valueLowestStr);
        mBpView.setBPdata(mBPHight, mBPLow, mTime);
    }

    private long mPressedTime = 0;

    @OnClick(R.id.head_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long mNowTime = System.currentTimeMillis();
        // Clicks within 2000 ms of the last share that opened are ignored, and mPressedTime moves
        // only when the panel opens. Example: after a share at t, a click at t+1500 does nothing
        // and a click at t+2100 shares again.
        if (mNowTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = mNowTime;
        }
    }

    private void showShareView() {
        // The snapshot is built and written on the UI thread, before oks.show below opens the
        // share panel on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The header and the scroll content are captured separately and joined into
                    // one image, which is written to SHARE_PNG_PATH.
                    Bitmap headBitmap = BaseUtil.getViewBitmap(headLayout);
                    Bitmap scrolBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
                    Bitmap oneBitmap = BaseUtil.combineBitmap(headBitmap, scrolBitmap);
                    ImageUtils.saveImage(mContext, SputilVari.SHARE_PNG_PATH, oneBitmap);
                } catch (IOException e) {
                    // On IOException only the stack trace is printed, and the panel below still
                    // opens with the same path.
                    e.printStackTrace();
                }
            }
        });
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The panel shares the image by file path, so it uses whatever the snapshot step wrote
        // there.
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);

        // 启动分享GUI
        oks.show(mContext);

    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
