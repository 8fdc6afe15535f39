/*
 * Shows one day of stored SpO2 night data for a watch: six line charts (SpO2, heart, sleep, rate
 * variation, breath, low SpO2) and a report panel with averages, flagged extremes, breath-break
 * times and an OSAHS grade. initData wires the views, takes the day from the launching Intent,
 * builds the marker views and chart helpers, then loads that day through updateListChartData.
 * updateListChartData queries SqlHelperUtil on an io thread and fills the views on the main
 * thread. The date arrows and the calendar popup change `date` and reload it; other buttons open
 * glossary, list and settings screens. A local broadcast receiver, registered in initData and
 * removed in onDestroy, follows watch connection and the replies to the low-SpO2 reminder and
 * breath-break remind commands, with connection and feature flags read from SpUtil.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnCalendarCallBack;
import com.zalveria.smartwatch.activity.connected.AnalysisMarkerView;
import com.zalveria.smartwatch.activity.connected.setting.BreakBreathRemindActivity;
import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.ble.readmanager.Spo2hBreathBreakRemainHandler;
import com.zalveria.smartwatch.modle.BreathBreakRemindBean;
import com.zalveria.smartwatch.modle.EnumGloossary;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.AnimationUtil;
import com.zalveria.smartwatch.util.BleInfoUtil;
import com.zalveria.smartwatch.util.ConvertHelper;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.util.Spo2hChartViewUtil;
import com.zalveria.smartwatch.util.Spo2hOriginUtil;
import com.zalveria.smartwatch.view.CalendarPopView;
import com.github.mikephil.charting.charts.LineChart;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the touch listener for the six charts and the scroll view, so that chart gestures and
 * page scrolling can be arbitrated in onTouch.
 */
public class AnalysisHistoryActivity extends BaseActivity implements View.OnTouchListener {
    private static final String TAG = AnalysisHistoryActivity.class.getSimpleName();
    private static final String TAG_UMENT = "数据报告的列表界面";
    /**
     * Series codes passed to Spo2hOriginUtil, Spo2hChartViewUtil, AnalysisMarkerView and
     * AnalysisListActivity to pick which measurement a call works on; TYPE_BEATH_BREAK selects the
     * breath-break series that is overlaid on the SpO2 chart.
     */
    public static final int TYPE_HEART = 0;
    public static final int TYPE_SLEEP = 1;
    public static final int TYPE_RATEV = 2;//心率变异性
    public static final int TYPE_BREATH = 3;//呼吸
    public static final int TYPE_LOWSPO2H = 4;
    public static final int TYPE_SPO2H = 5;
    public static final int TYPE_BEATH_BREAK = 6;//呼吸中断
    public static final int TYPE_HRV = 7;//心率变异性

    /**
     * Top of the heart and sleep chart ranges; each value feeds the chart helper, the marker
     * midpoint and the highest limit line.
     */
    public static float MAX_HEART = 70;
    public static float MAX_SLEEP = 80;

    /**
     * Thresholds read by the state helpers near the end of the class; for example, a day minimum
     * SpO2 below 95 is marked low and a day maximum heart value above 40 is marked high.
     */
    private static int SPO2H_VALUE_LEFT = 95;//大于此数为正常
    private static int SPO2H_VALUE_RIGHT = 99;
    private static int BREATH_VALUE_LEFT = 18;//大于此数为正常
    private static int BREATH_VALUE_RIGHT = 26;//小于此数为正常
    private static int LOW_SPO2H_VALUE_STAND = 20;//小于此数为正常
    private static int HEART_VALUE_LEFT = 20;
    private static int HEART_VALUE_RIGHT = 40;//小于此数为正常
    private static int LOW_RATEV_VALUE_STAND = 70;//小于此数为正常

    /**
     * Vertical distance, in MotionEvent pixels, that a drag started on a chart must exceed before
     * the scroll view takes the gesture; a down at y=100 and a move to y=260 gives 160, which is
     * over 150 and hands over.
     */
    public static final float SCROOL_Y = 150;
    private float middleSpo2h = 91f;//血氧
    /**
     * The SpO2 chart spans 88 to 100, so its marker gets the midpoint (100 + 88) / 2 = 94.
     */
    private float MAX_SPO2H = 100f;
    private float minSpo2h = 88f;
    /**
     * Y position of the last ACTION_DOWN on any chart, compared against each ACTION_MOVE in
     * handleTouchChart.
     */
    private float mLastDownY = 0;


    /**
     * Lower bounds of the other chart ranges, paired with the MAX values; rate variation, for
     * example, spans 0 to 210, giving its marker a midpoint of 105.
     */
    private float minHeart = 0;//心率
    private float minSleep = 0;
    private float MAX_RATEVARI = 210f;//变异性心率
    private float minRateVaria = 0;
    private float MAX_BREATH = 50f; //呼吸
    private float minBreath = 0;
    private float MAX_LOWSPO2H = 300f;
    private float minlowSpo2h = 0;

    /**
     * Day currently on screen, in the string form DateUtil produces; initData replaces this
     * initial value with the Intent's "day" extra, and every navigation path updates it before
     * reloading.
     */
    String date = DateUtil.getToday();

    @BindView(R.id.analysis_list_top_date)
    TextView mAnalysisDateTv;
    @BindView(R.id.analysis_list_top_clendar)
    ImageView mCalendarView;
    @BindView(R.id.analysis_list_top_right)
    ImageView mDayRightImg;

    /**
     * Report panel, swapped with chartLayout by onClickStart.
     */
    @BindView(R.id.analysis_layout_repo)
    LinearLayout repoLayout;//报告的界面
    @BindView(R.id.analysis_other_chart)//其他的图标
            LinearLayout chartLayout;


    @BindView(R.id.analysis_chartview_spo2h)
    LineChart mChartViewSpo2h;
    @BindView(R.id.analysis_chartview_heart)//心率
            LineChart mChartViewHeart;
    @BindView(R.id.analysis_chartview_sleep)
    LineChart mChartViewSleep;
    @BindView(R.id.analysis_chartview_rate_variation)
    LineChart mChartViewRateVariation;
    @BindView(R.id.analysis_chartview_breath)
    LineChart mChartViewBreath;
    @BindView(R.id.analysis_chartview_lowspo2h)
    LineChart mChartViewLowspo2h;
    @BindView(R.id.analysis_chartview_title_spo2h)
    TextView spo2hTitile;

    @BindString(R.string.alalysis_tilte_item_spo2h)
    String spo2hStr;

    @BindString(R.string.title_item_breathbreak)
    String breathBreakStr;
    @BindString(R.string.unsupport_function)
    String unSupport;


    @BindView(R.id.analysis_tip_spo2h)
    TextView tipSpo2h;
    @BindView(R.id.analysis_tip_heart)
    TextView tipHeart;
    @BindView(R.id.analysis_tip_sleep)
    TextView tipSleep;
    @BindView(R.id.analysis_tip_ratev)
    TextView tipRatev;
    @BindView(R.id.analysis_tip_beath)
    TextView tipBeath;
    @BindView(R.id.analysis_tip_lowsp)
    TextView tipLowsp;


    @BindView(R.id.analysis_repo_osashs_value)
    TextView mOsashsTv;

    @BindView(R.id.breathbreak_time)
    TextView mBreathBreakTime;
    @BindView(R.id.breathbreak_time_count)
    TextView mBreathBreakTimeCount;

    @BindView(R.id.analysis_ave_spo2h)
    TextView mAveSpo2h;
    @BindView(R.id.analysis_ave_heart)
    TextView mAveHeart;
    @BindView(R.id.analysis_ave_sleep)
    TextView mAvelpSleep;
    @BindView(R.id.analysis_ave_ratev)
    TextView mAvelpRatev;
    @BindView(R.id.analysis_ave_beath)
    TextView mAveBeath;
    @BindView(R.id.analysis_ave_lowspo2h)
    TextView mAveLpo2h;

    @BindView(R.id.analysis_high_lowspo2h)
    TextView mHighLpo2h; //低血氧事件
    @BindView(R.id.analysis_high_beath)
    TextView mHighBeath;//呼吸暂停hypopnea-apnea
    @BindView(R.id.analysis_high_ratev)
    TextView mHighRatev; //心率变异性
    @BindView(R.id.analysis_high_spo2h)
    TextView mHighSpo2h;
    @BindView(R.id.analysis_high_sleep)
    TextView mHighlpSleep;
    @BindView(R.id.analysis_high_heart)
    TextView mHighHeart;

    @BindView(R.id.analysis_layout_repo_detail)
    LinearLayout repoDetailLayout;
    @BindView(R.id.analysis_repo_item_sleep)
    TextView mItemSleep;
    @BindView(R.id.analysis_repo_item_beath)
    TextView mItemBeath;


    @BindView(R.id.main_list_content_spo2h)
    LinearLayout mLinearyoutView;


    @BindString(R.string.analysis_time_min)
    String timeMin;
    @BindString(R.string.alalysis_state_mulsport)
    String stateMulSport;
    @BindString(R.string.alalysis_state_mulmulsport)
    String stateMulMulSport;
    @BindString(R.string.alalysis_state_calm)
    String stateCalm;

    @BindString(R.string.alalysis_state_error)
    String stateError;

    @BindString(R.string.alalysis_state_high)
    String stateHigh;
    @BindString(R.string.alalysis_state_little)
    String stateLittle;
    @BindString(R.string.alalysis_state_low)
    String stateLow;

    @BindString(R.string.alalysis_state_normal)
    String stateNormal;

    @BindString(R.string.alalysis_state_normal)
    String Normal;
    @BindString(R.string.alalysis_state_osa_heavy)
    String Severe;
    @BindString(R.string.alalysis_state_osa_middle)
    String middle;
    @BindString(R.string.alalysis_state_osa_little)
    String litter;

    @BindString(R.string.analysis_list_time)
    String times;

    @BindString(R.string.analysis_history_title)
    String mStrHeadTitle;
    @BindString(R.string.bleconnected_title_pickup)
    String mStrPickup;
    @BindString(R.string.bleconnected_title_more)
    String mStrmore;

    @BindView(R.id.ananly_scroll_view)
    ScrollView scrollview;

    /**
     * Created in initMarkView before the chart helpers that take them; updateListChartData gives
     * each the same ten-minute series as its chart.
     */
    AnalysisMarkerView mMarkviewSpo2h, mMarkviewHeart, mMarkviewSleep, mMarkviewRateV, mMarkviewBeath, mMarkviewLowspo2h;
    /**
     * Whether the system uses a 24-hour clock; read in initData before the markers and helpers are
     * built, because they receive it, and used when formatting breath-break times.
     */
    boolean mModelIs24;

    @BindView(R.id.analy_spo2h_low_remain)
    RelativeLayout mAnalyLowRemainLayout;
    @BindView(R.id.analy_spo2h_breathbreak)
    RelativeLayout mAnalyBreathbreakLayout;

    @BindView(R.id.low_remain_toggle)
    ToggleButton mRemainToggle;
    @BindView(R.id.sleepbreathbreak_tv)
    TextView mSleepbreathTv;
    @BindView(R.id.sbbr_tv)
    TextView sbTv;
    @BindView(R.id.sbbr_tv_status)
    TextView sbStatusTv;

    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;

    @BindString(R.string.command_nodata)
    String stringNoData;
    /**
     * Rebuilt from every load result; updateBreathBreakTv and updateBreathBreakOther read it, so
     * they may only run after onNext assigns it.
     */
    Spo2hOriginUtil spo2hOriginUtil;

    /**
     * Arrow colours in setSpan: red for an out-of-range value, white for a normal one.
     */
    @BindColor(R.color.analysis_breath_arrowColor)
    int colorRed;
    @BindColor(R.color.white)
    int colorWhite;
    @BindColor(R.color.ananly_backgroud_spo2h)
    int headbackcolor;

    @BindString(R.string.command_ble_device_disconnect)
    String unDisconnect;

    @BindString(R.string.ai_screenlight_open)
    String mOpen;
    @BindString(R.string.ai_screenlight_close)
    String mClose;

    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String mSettingFail;
    @BindView(R.id.low_remain_tv)
    TextView mRemainTv;
    private Context mContext = this;
    AnimationUtil animationUtil;
    Spo2hChartViewUtil spo2hUtil, heartUtil, sleepUtil, rateVUtil, beathUtil, lowspo2hUtil;

    /**
     * Handles five local broadcasts: the reply to the low-SpO2 reminder command, the breath-break
     * remind status, start of device data reading, disconnect, and connect.
     */
    private final BroadcastReceiver mLowRemainBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("person_watch_setting_oprate")) {
                // Reply to the low-SpO2 reminder command sent from the toggle. Only replies longer
                // than 10 bytes are used, since byte 10 holds the resulting on/off state; byte 1
                // equal to 0 means the watch refused, so the toggle, already flipped by the click,
                // is flipped back. Otherwise byte 10 equal to 1 stores and shows "open" and any
                // other value "closed", matching the 1/2 codes the click writes.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                if (data.length > 10) {
                    if (data[1] == 0) {
                        Toast.makeText(mContext, mSettingFail, Toast.LENGTH_SHORT).show();
                        mRemainToggle.setChecked(mRemainToggle.isChecked() ? false : true);
                    } else {
                        if ((data[10] == 1)) {
                            SpUtil.saveBoolean(mContext, "is_open_spoh2_low_remain", true);
                            mRemainToggle.setChecked(true);
                        } else {
                            SpUtil.saveBoolean(mContext, "is_open_spoh2_low_remain", false);
                            mRemainToggle.setChecked(false);
                        }
                        Toast.makeText(mContext, mSettingSuccess, Toast.LENGTH_SHORT).show();
                    }
                    // Re-applies visibility and the checked state from the stored flags, so the
                    // toggle ends up matching SpUtil whichever branch ran.
                    updateToggle();
                }
            } else if (action.equals("spo2h_breath_break_remind_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // The raw reply is parsed by the same handler class that readSbbr uses to send the
                // request; an open status of 1 shows the "open" text and any other value shows
                // "close".
                BreathBreakRemindBean remindBean = new Spo2hBreathBreakRemainHandler(mContext).handler(data);
                Logger.t(TAG).i("读取到SPO2H_BREATH_BREAK_REMIND_OPRATE:" + remindBean.getOpenStatus());
                sbStatusTv.setText(remindBean.getOpenStatus() == 1 ? mOpen : mClose);
            } else if (action.equals("read_device_data_start")) {
                Logger.t(TAG).i("读取到标志位");
                updateToggle();
            } else if (action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
                updateToggle();
            } else if (action.equals("bbc_connecting_device_success")) {
                // After a connect the toggle area is refreshed at once, while the breath-break
                // remind state is requested 1000 ms later through a Handler on the looper of the
                // thread running onReceive.
                updateToggle();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readSbbr();
                    }
                }, 1000);
            }
        }
    };

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_multi_main_list, null);
        return view;
    }

    @Override
    public void initData() {
        registerBroadcaseter();
        defalutHead();
        defalutTextView();
        defaultTv();
        setToggleOnclick();
        mModelIs24 = android.text.format.DateFormat.is24HourFormat(mContext);
        animationUtil = new AnimationUtil();
        // The launching Intent must carry a "day" string; it replaces the field's initial value of
        // today.
        date = getIntent().getStringExtra("day");
        // When today is shown, the right arrow is greyed and disabled so navigation cannot move
        // into the future.
        if (date.equals(DateUtil.getToday())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        mAnalysisDateTv.setText(date);
        initListChartView();
        updateListChartData(date);
        readSbbr();
        initCalendar();
    }

    /**
     * Asks the watch for its breath-break remind setting; the receiver's
     * spo2h_breath_break_remind_oprate branch parses replies with the same handler class.
     */
    public void readSbbr() {
        new Spo2hBreathBreakRemainHandler(mContext).readSBBR();
    }

    /**
     * Sets up the header with its title, the right-hand panel icon and background colour,
     * registers the background attributes of the header, card and toggle with dynamicAddView, then
     * applies the feature-dependent rows through setSpo2hView.
     */
    private void defalutHead() {
        initHeadView(mStrHeadTitle);

        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.analysis_chartview_list);
        mHeadLayout.setBackgroundColor(this.headbackcolor);
        dynamicAddView(mHeadLayout, "background", R.color.ananly_backgroud_spo2h);
        dynamicAddView(mLinearyoutView, "background", R.drawable.analysis_round_spo2h);
        dynamicAddView(mRemainToggle, "background", R.drawable.item_myvp_togglebut_spo2h);
        setSpo2hView();
    }

    /**
     * Reads the persisted connection flag from SpUtil, not a live BLE state, so it is only as
     * current as whatever last wrote that flag.
     */
    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    /**
     * Three display cases: connected without the SpO2 feature shows the unsupported text with a
     * toast and returns without touching the checked state; connected with it shows the toggle and
     * the breath-break status rows; disconnected shows the disconnect text. The toggle is then
     * checked only when both the low-reminder feature flag and its open flag are true; for
     * example, feature true and open false leaves it unchecked.
     */
    private void updateToggle() {
        if (isConnected()) {
            boolean isHaveSpo2h = SpUtil.getBoolean(mContext, "fuction_spo2h", false);
            if (!isHaveSpo2h) {
                mRemainToggle.setVisibility(View.GONE);
                mRemainTv.setVisibility(View.VISIBLE);
                mRemainTv.setText(unSupport);
                Toast.makeText(mContext, unSupport, Toast.LENGTH_SHORT).show();
                return;
            } else {
                mRemainToggle.setVisibility(View.VISIBLE);
                mRemainTv.setVisibility(View.GONE);
                mSleepbreathTv.setVisibility(View.GONE);
                sbStatusTv.setVisibility(View.VISIBLE);
                sbTv.setVisibility(View.VISIBLE);
            }
        } else {
            mRemainTv.setVisibility(View.VISIBLE);
            mRemainToggle.setVisibility(View.GONE);
            mRemainTv.setText(unDisconnect);
            mSleepbreathTv.setVisibility(View.VISIBLE);
            sbStatusTv.setVisibility(View.GONE);
            sbTv.setVisibility(View.GONE);
        }
        boolean isHaveLowRemain = SpUtil.getBoolean(mContext, "fuction_spoh2_low_remain", false);
        boolean isOpenLowRemain = SpUtil.getBoolean(mContext, "is_open_spoh2_low_remain", false);
        if (isHaveLowRemain) {//有这个功能的
            if (isOpenLowRemain) {
                mRemainToggle.setChecked(true);
                return;
            }
        }
        mRemainToggle.setChecked(false);
    }

    /**
     * Sets the initial checked state by the same rule as updateToggle, then installs the click
     * handler that sends the change to the watch.
     */
    private void setToggleOnclick() {
        boolean isHaveLowRemain = SpUtil.getBoolean(mContext, "fuction_spoh2_low_remain", false);
        boolean isOpenLowRemain = SpUtil.getBoolean(mContext, "is_open_spoh2_low_remain", false);
        if (isHaveLowRemain) {//有这个功能的
            if (isOpenLowRemain) {
                mRemainToggle.setChecked(true);
            } else {
                mRemainToggle.setChecked(false);
            }
        } else {
            mRemainToggle.setChecked(false);
        }
        mRemainToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isHaveSpo2h = SpUtil.getBoolean(mContext, "fuction_spo2h", false);
                // A watch without SpO2 gets no command: the views say so and the click ends here.
                if (!isHaveSpo2h) {
                    mRemainToggle.setVisibility(View.GONE);
                    mRemainTv.setVisibility(View.VISIBLE);
                    mRemainTv.setText(unSupport);
                    Toast.makeText(mContext, unSupport, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ToggleButton flips its own checked state before the listener runs, so isChecked
                // is the requested state: byte 10 of the B8 command is set to 1 to open and 2 to
                // close. The toggle keeps that state until the reply arrives, and a refusal flips
                // it back.
                byte[] cmd = BleInfoUtil.getB8Cmd(mContext.getApplicationContext());
                if (mRemainToggle.isChecked()) {
                    cmd[10] = 1;
                    Logger.t(TAG).i("open");
                } else {
                    cmd[10] = 2;
                    Logger.t(TAG).i("close");
                }
                sendContentToWatch(cmd);
            }
        });
    }

    /**
     * With the breath-break feature, the breath-break row replaces the low-reminder row. The
     * "breathbreak_zero" flag hides both rows and makes the calendar icon INVISIBLE, so its space
     * is kept. The connection part matches updateToggle but shows no toast and leaves the checked
     * state alone.
     */
    private void setSpo2hView() {
            boolean haveFucitonBreathBreak = SpUtil.getBoolean(mContext, "fuction_spo2h_breathbreak", false);
            if (haveFucitonBreathBreak) {
                mAnalyBreathbreakLayout.setVisibility(View.VISIBLE);
                mAnalyLowRemainLayout.setVisibility(View.GONE);
            } else {
                mAnalyLowRemainLayout.setVisibility(View.VISIBLE);
                mAnalyBreathbreakLayout.setVisibility(View.GONE);
            }
            mCalendarView.setVisibility(View.VISIBLE);
            boolean heFucitonSpZero = SpUtil.getBoolean(mContext, "fuction_spo2h_breathbreak_zero", false);
            if (heFucitonSpZero) {
                mAnalyBreathbreakLayout.setVisibility(View.GONE);
                mAnalyLowRemainLayout.setVisibility(View.GONE);
                mCalendarView.setVisibility(View.INVISIBLE);
            }
            if (isConnected()) {
                boolean isHaveSpo2h = SpUtil.getBoolean(mContext, "fuction_spo2h", false);
                if (!isHaveSpo2h) {
                    mRemainToggle.setVisibility(View.GONE);
                    mRemainTv.setVisibility(View.VISIBLE);
                    mRemainTv.setText(unSupport);
                } else {
                    mRemainToggle.setVisibility(View.VISIBLE);
                    mRemainTv.setVisibility(View.GONE);
                    mSleepbreathTv.setVisibility(View.GONE);
                    sbStatusTv.setVisibility(View.VISIBLE);
                    sbTv.setVisibility(View.VISIBLE);
                }
            } else {
                mRemainTv.setText(unDisconnect);
                mRemainTv.setVisibility(View.VISIBLE);
                mRemainToggle.setVisibility(View.GONE);
                mSleepbreathTv.setVisibility(View.VISIBLE);
                sbStatusTv.setVisibility(View.GONE);
                sbTv.setVisibility(View.GONE);
            }
    }

    /**
     * Every command from this screen goes through WatchCmd.send with this activity as context.
     */
    public void sendContentToWatch(byte[] cmd) {
        Logger.t(TAG).e("发内容给手表");
        WatchCmd.send(mContext, cmd);
    }

    /**
     * Legend texts for each chart; their bands follow the limit lines in addLimitLine, for example
     * heart 0, 20, 40 and the 70 top.
     */
    private void defalutTextView() {
        spo2hTitile.setText(spo2hStr + "/" + breathBreakStr);
        tipSpo2h.setText("[95-99]" + stateNormal);
        tipHeart.setText("[0-20]" + stateLittle + "\t\t[21-40]" + stateNormal + "\t\t[≥41]" + stateError);
        tipSleep.setText("[0-20]" + stateCalm + "\t\t[21-50]" + stateMulSport + "\t\t[51-80]" + stateMulMulSport);
        tipRatev.setText("[0-70]" + stateNormal + "\t\t[71-180]" + stateLittle + "\t\t[181-210]" + stateError);
        tipBeath.setText("[0-26]" + stateNormal + "\t\t[27-50]" + stateError);
        tipLowsp.setText("[0-20]" + stateNormal + "\t\t[21-300]" + stateError);
    }

    /**
     * Static reference ranges in the detail panel for breath and the three sleep activity levels.
     */
    private void defaultTv() {
        mItemBeath.setText("18-26\n" + timeMin);
        mItemSleep.setText("≤20\n(" + stateCalm + ")" + "\n\n20-50\n(" + stateMulSport + ")" + "\n\n50-80\n(" + stateMulMulSport + ")");

    }

    View view;

    /**
     * Each marker gets the middle of its chart range, such as (70 + 0) / 2 = 35 for heart or (300
     * + 0) / 2 = 150 for low SpO2, with the series code so it can format that series.
     */
    private void initMarkView() {
        mMarkviewSpo2h = new AnalysisMarkerView(AnalysisHistoryActivity.this, R.layout.activity_markerview, mModelIs24, (MAX_SPO2H + minSpo2h) / 2, TYPE_SPO2H);
        mMarkviewHeart = new AnalysisMarkerView(AnalysisHistoryActivity.this, R.layout.activity_markerview, mModelIs24, (MAX_HEART + minHeart) / 2, TYPE_HEART);
        mMarkviewSleep = new AnalysisMarkerView(AnalysisHistoryActivity.this, R.layout.activity_markerview, mModelIs24, (MAX_SLEEP + minSleep) / 2, TYPE_SLEEP);
        mMarkviewRateV = new AnalysisMarkerView(AnalysisHistoryActivity.this, R.layout.activity_markerview, mModelIs24, (MAX_RATEVARI + minRateVaria) / 2, TYPE_RATEV);
        mMarkviewBeath = new AnalysisMarkerView(AnalysisHistoryActivity.this, R.layout.activity_markerview, mModelIs24, (MAX_BREATH + minBreath) / 2, TYPE_BREATH);
        mMarkviewLowspo2h = new AnalysisMarkerView(AnalysisHistoryActivity.this, R.layout.activity_markerview, mModelIs24, (MAX_LOWSPO2H + minlowSpo2h) / 2, TYPE_LOWSPO2H);
    }

    /**
     * Builds one helper per chart from its marker, axis range, no-data text and series code; the
     * markers must already exist, so initMarkView has to run first.
     */
    private void initUtil() {
        spo2hUtil = new Spo2hChartViewUtil(mChartViewSpo2h, mMarkviewSpo2h, mModelIs24, MAX_SPO2H, minSpo2h, stringNoData, TYPE_SPO2H);
        heartUtil = new Spo2hChartViewUtil(mChartViewHeart, mMarkviewHeart, mModelIs24, MAX_HEART, minHeart, stringNoData, TYPE_HEART);
        sleepUtil = new Spo2hChartViewUtil(mChartViewSleep, mMarkviewSleep, mModelIs24, MAX_SLEEP, minSleep, stringNoData, TYPE_SLEEP);
        rateVUtil = new Spo2hChartViewUtil(mChartViewRateVariation, mMarkviewRateV, mModelIs24, MAX_RATEVARI, minRateVaria, stringNoData, TYPE_RATEV);
        beathUtil = new Spo2hChartViewUtil(mChartViewBreath, mMarkviewBeath, mModelIs24, MAX_BREATH, minBreath, stringNoData, TYPE_BREATH);
        lowspo2hUtil = new Spo2hChartViewUtil(mChartViewLowspo2h, mMarkviewLowspo2h, mModelIs24, MAX_LOWSPO2H, minlowSpo2h, stringNoData, TYPE_LOWSPO2H);
        setOnTouchListener();
        addLimitLine();
    }

    /**
     * All six charts and the scroll view share this activity as listener, and onTouch tells them
     * apart by view id.
     */
    private void setOnTouchListener() {
        mChartViewSpo2h.setOnTouchListener(this);
        mChartViewHeart.setOnTouchListener(this);
        mChartViewSleep.setOnTouchListener(this);
        mChartViewRateVariation.setOnTouchListener(this);
        mChartViewBreath.setOnTouchListener(this);
        mChartViewLowspo2h.setOnTouchListener(this);
        scrollview.setOnTouchListener(this);
    }

    /**
     * The arrays hold each chart's limit-line values, topped by the chart maximum where it is
     * added; the breath and low-SpO2 arrays end at 50 and 300, which equal their maxima. The third
     * argument differs per chart and is passed to the helper unchanged.
     */
    private void addLimitLine() {
        spo2hUtil.addLimmitLine(new int[]{88, 91, 94, 97, (int) MAX_SPO2H}, TYPE_SPO2H, 5);
        heartUtil.addLimmitLine(new int[]{0, 20, 40, (int) MAX_HEART}, TYPE_HEART, 8);
        sleepUtil.addLimmitLine(new int[]{0, 20, 50, (int) MAX_SLEEP}, TYPE_SLEEP, 9);
        rateVUtil.addLimmitLine(new int[]{0, 70, 180, (int) MAX_RATEVARI}, TYPE_RATEV, 22);
        beathUtil.addLimmitLine(new int[]{0, 26, 50}, TYPE_BREATH, 3);
        lowspo2hUtil.addLimmitLine(new int[]{0, 100, 300}, TYPE_LOWSPO2H, 4);
        // 0-100-300
    }

    /**
     * Markers before helpers, because each helper is constructed with its marker.
     */
    private void initListChartView() {
        initMarkView();
        initUtil();
    }

    @OnClick(R.id.analy_spo2h_breathbreak)
    public void toAnalyRemainBreathbreak() {
        if (isConnected()) {
            startActivity(new Intent(this, BreakBreathRemindActivity.class));
        } else {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.head_img_right)
    public void onClickStart() {
        if (repoLayout.getVisibility() == View.VISIBLE) {
            baseImgRight.setImageResource(R.drawable.analysis_report);
            animationUtil.showView(chartLayout);
            animationUtil.unShowView(repoLayout);
        } else {
            baseImgRight.setImageResource(R.drawable.analysis_chartview_list);
            animationUtil.showView(repoLayout);
            animationUtil.unShowView(chartLayout);
        }

    }

    @OnClick({R.id.glossary_osahs, R.id.glossary_breathbreak, R.id.glossary_oxygen,
            R.id.glossary_breath, R.id.glossary_lowoxygen, R.id.glossary_heart,
            R.id.glossary_sleep, R.id.glossary_ratevarable, R.id.glossary_lowremain, R.id.glossary_sleepbreathbreak})
    public void showGlossary(View view) {
        Intent intent = new Intent(this, AnalysisGlossaryActivity.class);
        int type = 0;
        switch (view.getId()) {
            case R.id.glossary_osahs:
                type = EnumGloossary.OSHAHS.getValue();
                break;
            case R.id.glossary_breathbreak:
                type = EnumGloossary.BREATHBREAK.getValue();
                break;
            case R.id.glossary_oxygen:
                type = EnumGloossary.OXGEN.getValue();
                break;
            case R.id.glossary_breath:
                type = EnumGloossary.BREATH.getValue();
                break;
            case R.id.glossary_lowoxygen:
                type = EnumGloossary.LOWOXGEN.getValue();
                break;
            case R.id.glossary_heart:
                type = EnumGloossary.HEART.getValue();
                break;
            case R.id.glossary_sleep:
                type = EnumGloossary.SLEEP.getValue();
                break;
            case R.id.glossary_ratevarable:
                type = EnumGloossary.RATEVARABLE.getValue();
                break;
            case R.id.glossary_lowremain:
                type = EnumGloossary.LOWREAMIN.getValue();
                break;
            case R.id.glossary_sleepbreathbreak:
                type = EnumGloossary.SLEEPBREATHBREAKTIP.getValue();
                break;
        }
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Label of the detail expander, kept in step with the detail panel by onClickMore.
     */
    @BindView(R.id.analysis_layout_repo_detail_more)
    TextView tipDetailMore;

    @OnClick(R.id.analysis_layout_repo_detail_more)
    public void onClickMore() {
        if ((repoDetailLayout.getVisibility() == View.VISIBLE)) {
            tipDetailMore.setText(mStrmore);
            animationUtil.unShowView(repoDetailLayout);
        } else {
            tipDetailMore.setText(mStrPickup);
            animationUtil.showView(repoDetailLayout);
        }
    }

    @OnClick(R.id.analysis_list_top_left)
    public void onClickLeft() {
        date = DateUtil.getOffsetDate(date, -1);
        if (!(mDayRightImg.isEnabled())) {
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
            mDayRightImg.setEnabled(true);
        }
        mAnalysisDateTv.setText(date);
        updateListChartData(date);
    }

    @OnClick(R.id.analysis_list_top_right)
    public void onClickRight() {
        if (date.equals(DateUtil.getYesterday())) {//上一天是昨天，把右箭头禁掉
            mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
            mDayRightImg.setEnabled(false);
        }
        date = DateUtil.getOffsetDate(date, 1);
        mAnalysisDateTv.setText(date);
        updateListChartData(date);
    }

    CalendarPopView calendarPopView;

    /**
     * Builds the popup once with the starting day. Its callback ignores an empty selection; for
     * any other date it enables the right arrow unless the picked date is today, then stores the
     * date, shows it and reloads.
     */
    private void initCalendar() {
        calendarPopView = new CalendarPopView(mContext, date, 0, new OnCalendarCallBack() {
            @Override
            public void getDate(String dates) {
                if (!TextUtils.isEmpty(dates)) {
                    if (!dates.equals(DateUtil.getToday())) {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right));
                        mDayRightImg.setEnabled(true);
                    } else {
                        mDayRightImg.setImageDrawable(getResources().getDrawable(R.drawable.analysis_arrow_right_gray));
                        mDayRightImg.setEnabled(false);
                    }
                    date = dates;
                    mAnalysisDateTv.setText(dates);
                    updateListChartData(dates);
                }
            }
        }, CalendarPopView.DataType.ANALYSIS);
    }

    @OnClick(R.id.analysis_list_top_clendar)
    public void onClickClendar() {
        calendarPopView.setSelectDate(date);
        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick({R.id.histroy_list_spo2h, R.id.histroy_list_heart, R.id.histroy_list_sleep,
            R.id.histroy_list_ratev, R.id.histroy_list_beath, R.id.histroy_list_lowsp,})
    public void showList(View view) {
        int valueType = 0;
        switch (view.getId()) {
            case R.id.histroy_list_spo2h:
                valueType = TYPE_SPO2H;
                break;
            case R.id.histroy_list_heart:
                valueType = TYPE_HEART;
                break;
            case R.id.histroy_list_sleep:
                valueType = TYPE_SLEEP;
                break;
            case R.id.histroy_list_ratev:
                valueType = TYPE_RATEV;
                break;
            case R.id.histroy_list_beath:
                valueType = TYPE_BREATH;
                break;
            case R.id.histroy_list_lowsp:
                valueType = TYPE_LOWSPO2H;
                break;
        }
        Intent intent = new Intent(this, AnalysisListActivity.class);
        intent.putExtra("day", date);
        intent.putExtra("valueType", valueType);
        startActivity(intent);
    }

    /**
     * The database query runs on an io thread and the results are applied on the main thread.
     * synchronized only covers building the subscription, not the later callbacks. The source
     * emits onNext alone and never completes; an exception in the query reaches onError, which
     * does nothing, so the views keep what they showed before.
     */
    private synchronized void updateListChartData(final String date) {
        Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
            @Override
            public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                SqlHelperUtil.getInstance(mContext);
                // getInstance is called first for its side effect and its return is ignored; the
                // static getOriginSpo2hShow does the lookup for the given day.
                List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getOriginSpo2hShow(date);
                subscriber.onNext(originSpo2hShow);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                        // spo2hOriginUtil is replaced even for a null or empty result, but only
                        // the non-empty branch reads it.
                        spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                        if (spohOriginalDailyBeanList != null && !spohOriginalDailyBeanList.isEmpty()) {
                            updateBreathBreakTv();
                            updateBreathBreakOther();

                            // The sleep and breath-break series are fetched once and shared by
                            // chart and marker; the other series are fetched separately for each.
                            List<Map<String, Float>> sleepTenMinuteData = spo2hOriginUtil.getTenMinuteData(TYPE_SLEEP);
                            List<Map<String, Float>> breathTenMinuteData = spo2hOriginUtil.getTenMinuteData(TYPE_BEATH_BREAK);

                            // The breath-break series is set on the SpO2 helper and marker as an
                            // overlay before the SpO2 chart is redrawn.
                            spo2hUtil.setBeathBreakData(breathTenMinuteData);
                            spo2hUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_SPO2H));
                            heartUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_HEART));
                            sleepUtil.updateChartView(sleepTenMinuteData);
                            rateVUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_RATEV));

                            beathUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_BREATH));
                            lowspo2hUtil.updateChartView(spo2hOriginUtil.getTenMinuteData(TYPE_LOWSPO2H));

                            mMarkviewSpo2h.setData(spo2hOriginUtil.getTenMinuteData(TYPE_SPO2H));
                            mMarkviewSpo2h.setBeathBreakData(breathTenMinuteData);
                            mMarkviewHeart.setData(spo2hOriginUtil.getTenMinuteData(TYPE_HEART));
                            mMarkviewSleep.setData(sleepTenMinuteData);
                            mMarkviewRateV.setData(spo2hOriginUtil.getTenMinuteData(TYPE_RATEV));
                            mMarkviewBeath.setData(spo2hOriginUtil.getTenMinuteData(TYPE_BREATH));
                            mMarkviewLowspo2h.setData(spo2hOriginUtil.getTenMinuteData(TYPE_LOWSPO2H));
                        } else {
                            // With no rows, every report value shows "--" and each chart gets an
                            // empty list so the previous day's plot is cleared; the markers keep
                            // their last data.
                            updateNullView();
                            spo2hUtil.updateChartView(Collections.<Map<String, Float>>emptyList());
                            heartUtil.updateChartView(Collections.<Map<String, Float>>emptyList());
                            sleepUtil.updateChartView(Collections.<Map<String, Float>>emptyList());
                            rateVUtil.updateChartView(Collections.<Map<String, Float>>emptyList());

                            beathUtil.updateChartView(Collections.<Map<String, Float>>emptyList());
                            lowspo2hUtil.updateChartView(Collections.<Map<String, Float>>emptyList());
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // TAG_UMENT is the page label handed to BaseActivity's onResume overload; onPause passes
        // the same label.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    /**
     * Resets every report value, including the breath-break columns and the OSAHS grade, to "--".
     */
    private void updateNullView() {
        String nulltv = "--";
        mHighlpSleep.setText(nulltv);
        mOsashsTv.setText(nulltv);

        mBreathBreakTime.setText(nulltv);
        mBreathBreakTimeCount.setText(nulltv);

        mAveHeart.setText(nulltv);
        mAvelpSleep.setText(nulltv);
        mAvelpRatev.setText(nulltv);
        mAveBeath.setText(nulltv);
        mAveLpo2h.setText(nulltv);
        mAveSpo2h.setText(nulltv);

        mHighSpo2h.setText(nulltv);
        mHighBeath.setText(nulltv);
        mHighLpo2h.setText(nulltv);

        mHighHeart.setText(nulltv);

        mHighRatev.setText(nulltv);
    }

    /**
     * Shows at most the first five non-zero breath-break entries, as a time column and a count
     * column joined with blank lines so the rows line up. For example, values [0, 3, 0, 2] keep
     * two entries and give "t1\n\nt2" beside "3…\n\n2…". If the series has entries but all are
     * zero, both columns are set to empty text rather than "--".
     */
    private void updateBreathBreakTv() {
        List<Map<String, Float>> beathBreakList = spo2hOriginUtil.getTenMinuteData(TYPE_BEATH_BREAK);
        if(beathBreakList!=null&&!beathBreakList.isEmpty()){
            StringBuffer time = new StringBuffer();
            StringBuffer timeCount = new StringBuffer();
            int size = beathBreakList.size();
            List<Map<String, Float>> tempList = getTempList(beathBreakList, size);
            if (!tempList.isEmpty()) {
                int tempListSize = tempList.size();
                int showLength = tempListSize < 5 ? tempListSize : 5;
                for (int i = 0; i < showLength; i++) {
                    float value = tempList.get(i).get("value");
                    float time1 = tempList.get(i).get("time");
                    time.append(DateUtil.getSpo2hTimeString((int) time1, mModelIs24));
                    timeCount.append((int) value + times);
                    if (i != showLength - 1) {
                        time.append("\n\n");
                        timeCount.append("\n\n");
                    }
                }
            }
            mBreathBreakTime.setText(time.toString());
            mBreathBreakTimeCount.setText(timeCount.toString());
        }else{
            mBreathBreakTime.setText("--");
            mBreathBreakTimeCount.setText("--");
        }


        // The hypoxia level from Spo2hOriginUtil is turned into a grade by getOsashsTv, whether or
        // not breath-break data exists.
        int hypoxiaLevel = spo2hOriginUtil.getIsHypoxia();
        mOsashsTv.setText(getOsashsTv(hypoxiaLevel));

    }

    /**
     * Copies only the entries whose value is non-zero into new maps with "value" and "time"; size
     * is the number of source entries to scan.
     */
    private List<Map<String, Float>> getTempList(List<Map<String, Float>> beathBreakList, int size) {
        List<Map<String, Float>> tempList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            float value = beathBreakList.get(i).get("value");
            float time = beathBreakList.get(i).get("time");
            if (value != 0) {
                Map<String, Float> map = new HashMap<>();
                map.put("value", value);
                map.put("time", time);
                tempList.add(map);
            }
        }
        return tempList;
    }

    /**
     * Grade cutoffs are checked from the top: 3 or more is severe, 2 middle, 1 light, and anything
     * lower, including negatives, is normal; for example, 2 returns the middle text.
     */
    public String getOsashsTv(int value) {
        if (value >= 3) {
            return Severe;
        } else if (value >= 2) {
            return middle;
        } else if (value >= 1) {
            return litter;
        } else {
            return Normal;
        }
    }

    /**
     * Each array is read as max, min and average at indices 0, 1 and 2, as the log labels state.
     * Averages come from index 2, SpO2 is judged by its day minimum, breath, low SpO2, heart and
     * rate variation by their day maximum, and sleep shows its maximum without a flag. Example: a
     * SpO2 minimum of 93 is below 95, so it shows "93↓" with a red arrow.
     */
    private void updateBreathBreakOther() {
        int[] onedayDataArrHeart = spo2hOriginUtil.getOnedayDataArr(TYPE_HEART);
        int[] onedayDataArrSleep = spo2hOriginUtil.getOnedayDataArr(TYPE_SLEEP);
        int[] onedayDataArrRatev = spo2hOriginUtil.getOnedayDataArr(TYPE_RATEV);
        int[] onedayDataArrBreath = spo2hOriginUtil.getOnedayDataArr(TYPE_BREATH);
        int[] onedayDataArrLowsp = spo2hOriginUtil.getOnedayDataArr(TYPE_LOWSPO2H);
        int[] onedayDataArrSpo2h = spo2hOriginUtil.getOnedayDataArr(TYPE_SPO2H);

        Logger.t(TAG).i("HEART(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrHeart));
        Logger.t(TAG).i("Sleep(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrSleep));
        Logger.t(TAG).i("Ratev(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrRatev));
        Logger.t(TAG).i("Breat(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrBreath));
        Logger.t(TAG).i("Lowsp(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrLowsp));
        Logger.t(TAG).i("spo2h(0 MAX;1 MIN;2 AVE):" + Arrays.toString(onedayDataArrSpo2h));

        mAveHeart.setText("" + onedayDataArrHeart[2]);
        mAvelpSleep.setText("" + onedayDataArrSleep[2]);
        mAvelpRatev.setText("" + onedayDataArrRatev[2]);
        mAveBeath.setText("" + onedayDataArrBreath[2]);
        mAveLpo2h.setText("" + onedayDataArrLowsp[2]);
        mAveSpo2h.setText("" + onedayDataArrSpo2h[2]);
        int spo2hValue = onedayDataArrSpo2h[1];
        setSpan(mHighSpo2h, spo2hValue, getSpo2hState(spo2hValue));

        int breathValue = onedayDataArrBreath[0];
        setSpan(mHighBeath, breathValue, getBreathState(breathValue));

        int lowspo2hvalue = onedayDataArrLowsp[0];
        setSpan(mHighLpo2h, lowspo2hvalue, getLowSpo2h(lowspo2hvalue));

        int heartValue = onedayDataArrHeart[0];
        setSpan(mHighHeart, heartValue, getHeartState(heartValue));

        int rateVarValue = onedayDataArrRatev[0];
        setSpan(mHighRatev, rateVarValue, getRateV(rateVarValue));

        mHighlpSleep.setText("" + onedayDataArrSleep[0]);
    }

    /**
     * State codes returned by the get*State helpers and read by setSpan.
     */
    int normal = 0, low = -1, high = 1;
    String strDown = "↓", strUp = "↑";

    /**
     * Appends the number, then an arrow: "↑" for high and "↓" for both low and normal. Only the
     * arrow is coloured, since the span starts after the digits: white when normal, red otherwise.
     * For example, a heart maximum of 45 gives "45↑" with a red arrow, and 30 gives "30↓" with a
     * white one.
     */
    private void setSpan(TextView tv, int value, int tvColor) {
        SpannableStringBuilder longDescription = new SpannableStringBuilder();
        longDescription.append("" + value);
        int start = longDescription.length();
        if (tvColor == high) {
            longDescription.append(strUp);
        } else {
            longDescription.append(strDown);
        }
        if (tvColor == normal) {
            longDescription.setSpan(new ForegroundColorSpan(colorWhite), start, longDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            longDescription.setSpan(new ForegroundColorSpan(colorRed), start, longDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(longDescription);
        Logger.t(TAG).i("longDescription=" + longDescription + ",value:" + value);
    }

    /**
     * 94 is low and 95 is normal; there is no high case for SpO2.
     */
    private int getSpo2hState(int value) {
        return value < SPO2H_VALUE_LEFT ? low : normal;
    }

    /**
     * The day's maximum breath value above 26 is high, matching the "[27-50]" band in tipBeath.
     */
    private int getBreathState(int value) {
        return value > BREATH_VALUE_RIGHT ? high : normal;
    }

    /**
     * Above 20 is high, matching the "[21-300]" error band in the legend.
     */
    private int getLowSpo2h(int value) {
        return value > LOW_SPO2H_VALUE_STAND ? high : normal;
    }

    /**
     * Above 40 is high, matching the "[≥41]" legend band.
     */
    private int getHeartState(int value) {
        return value > HEART_VALUE_RIGHT ? high : normal;
    }

    /**
     * Above 70 is high, matching the start of the "[71-180]" legend band.
     */
    private int getRateV(int value) {
        return value > LOW_RATEV_VALUE_STAND ? high : normal;
    }


    // 注册广播
    private void registerBroadcaseter() {
        // Local registration only receives broadcasts sent through LocalBroadcastManager inside
        // this app.
        LocalBroadcastManager.getInstance(this).registerReceiver(mLowRemainBroadcast, getFilter());
    }

    /**
     * The five actions listed here are exactly the ones the receiver branches on.
     */
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("read_device_data_start");
        intentFilter.addAction("bbc_disconnected_device_success");
        intentFilter.addAction("bbc_connecting_device_success");
        intentFilter.addAction("person_watch_setting_oprate");
        intentFilter.addAction("spo2h_breath_break_remind_oprate");

        return intentFilter;
    }

    // 注销广播
    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLowRemainBroadcast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcaseter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ananly_scroll_view:
                handleTouchScroll(event);
                break;
            default:
                handleTouchChart(event);
        }
        return false;
    }

    /**
     * While a finger is on a chart, the scroll view is kept from intercepting so the chart can be
     * dragged or highlighted. Once a move strays more than SCROOL_Y from the down position,
     * intercepting is allowed again and all charts are disabled, letting the scroll view take
     * over.
     */
    private void handleTouchChart(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollview.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                scrollview.requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollview.requestDisallowInterceptTouchEvent(true);
                if (Math.abs(event.getY() - mLastDownY) > SCROOL_Y) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                    setChartViewEnable(false);
                }
                break;
            default:
                scrollview.requestDisallowInterceptTouchEvent(true);
                break;
        }
    }

    /**
     * Charts disabled by a long vertical drag come back only when the scroll view itself sees
     * ACTION_UP.
     */
    private void handleTouchScroll(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChartViewEnable(true);
        }
    }

    /**
     * Enables or disables all six charts together, so a drag started on one chart disables every
     * chart.
     */
    private void setChartViewEnable(boolean flag) {
        mChartViewSpo2h.setEnabled(flag);
        mChartViewHeart.setEnabled(flag);
        mChartViewSleep.setEnabled(flag);
        mChartViewRateVariation.setEnabled(flag);
        mChartViewBreath.setEnabled(flag);
        mChartViewLowspo2h.setEnabled(flag);
    }
}
