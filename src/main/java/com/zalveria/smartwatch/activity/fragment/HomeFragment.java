/*
 * Builds the home dashboard for a watch: for one chosen day (today, yesterday or the day before)
 * it reads stored steps, sleep, heart rate, blood pressure, ECG, SpO2, HRV and cycle records and
 * draws them into bound views and charts. updateAllView is the one refresh path, reached from
 * onResume, onHiddenChanged, the day tabs and the "original_date_update" broadcast. Boolean flags
 * read through SpUtil decide which panels and which grid buttons appear. SpO2 and HRV are queried
 * on an io thread with RxJava and drawn on the main thread, and their parsed results are cached
 * per day for redraws while a device read is running. Live step broadcasts are saved as SportBean
 * rows and shown on the step ring at once.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.activity.account.SettingPerWomenActivity;
import com.zalveria.smartwatch.activity.account.WomenDetailActivity;
import com.zalveria.smartwatch.activity.connected.ShowBackActivity;
import com.zalveria.smartwatch.activity.connected.detect.BPDetectActivity;
import com.zalveria.smartwatch.activity.connected.detect.BreathDetectActivity;
import com.zalveria.smartwatch.activity.connected.detect.EcgDetectActivity;
import com.zalveria.smartwatch.activity.connected.detect.FtgDetectActivity;
import com.zalveria.smartwatch.activity.connected.detect.HeartDetectActivity;
import com.zalveria.smartwatch.activity.connected.detect.SPDetectActivity;
import com.zalveria.smartwatch.activity.history.AnalysisHistoryActivity;
import com.zalveria.smartwatch.activity.history.BPHistoryActivity;
import com.zalveria.smartwatch.activity.history.ECGHistoryActivity;
import com.zalveria.smartwatch.activity.history.HRVHistroyActivity;
import com.zalveria.smartwatch.activity.history.HeartHistoryActivity;
import com.zalveria.smartwatch.activity.history.HistoryActivity;
import com.zalveria.smartwatch.activity.history.SleepHistroyActivity;
import com.zalveria.smartwatch.activity.history.SleepV1HistroyActivity;
import com.zalveria.smartwatch.activity.history.SportHistroyActivity;
import com.zalveria.smartwatch.adapter.FuctionAdatper;
import com.zalveria.smartwatch.ble.BleScanActivity;
import com.zalveria.smartwatch.ble.readmanager.SportHandler;
import com.zalveria.smartwatch.modle.BPBean;
import com.zalveria.smartwatch.modle.EcgResultSql;
import com.zalveria.smartwatch.modle.HRVBean;
import com.zalveria.smartwatch.modle.HalfHourRate;
import com.zalveria.smartwatch.modle.SleepBean;
import com.zalveria.smartwatch.modle.SleepInfoBean;
import com.zalveria.smartwatch.modle.SpohOriginalDailyBean;
import com.zalveria.smartwatch.modle.SportBean;
import com.zalveria.smartwatch.modle.TimeBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.BleInfoUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;
import com.zalveria.smartwatch.util.HRVOriginUtil;
import com.zalveria.smartwatch.util.ImageUtils;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.util.Spo2hChartViewUtil;
import com.zalveria.smartwatch.util.Spo2hOriginUtil;
import com.zalveria.smartwatch.util.SportUtil;
import com.zalveria.smartwatch.view.BPView;
import com.zalveria.smartwatch.view.HeartRateView;
import com.zalveria.smartwatch.view.HomeCircleView;
import com.zalveria.smartwatch.view.MyGridView;
import com.zalveria.smartwatch.view.PrecisionSleepView;
import com.zalveria.smartwatch.view.SleepCustomView;
import com.zalveria.smartwatch.view.SportBarView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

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

import solid.ren.skinlibrary.base.SkinBaseFragment;
import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Fragment that is also the click listener for its own function grid. dynamicAddView, used
 * throughout, comes from SkinBaseFragment and ties a view attribute to a skin resource. The fields
 * below are filled by ButterKnife.bind in onCreateView and stay null until then, so no method that
 * touches them may run before the first onCreateView.
 */
public class HomeFragment extends SkinBaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.fragment_home_maincircle)
    HomeCircleView  homeCircleView;
    @BindView(R.id.fragment_home_heartview)
    HeartRateView   heartRateView;
    @BindView(R.id.fragment_home_bpview)
    BPView bpView;
    @BindView(R.id.fragment_home_sportview)
    SportBarView    sportBarView;
    @BindView(R.id.fragment_home_tv)
    RelativeLayout  mRelativelayout;
    @BindView(R.id.homescrollview)
    ScrollView mScrollView;
    @BindView(R.id.fragment_home_lasterheart)
    TextView        mLaterheartTv;
    @BindView(R.id.fragment_home_lasterbp)
    TextView        mLaterBpTv;
    @BindView(R.id.fragment_home_lasterbp_time)
    TextView        mLaterBpTimeTv;
    @BindView(R.id.fragment_home_lastsport)
    TextView        mLargestSprotTv;
    @BindView(R.id.fragment_home_currnetStep)
    TextView        currentStep;
    @BindView(R.id.fragment_home_currnetSleep)
    TextView        currentSleep;
    @BindView(R.id.fragment_home_lasterheart_time)
    TextView        mLasterHeartTimeTv;
    @BindView(R.id.fragment_home_lasterheart_heart)
    TextView        mLasterHeartTimeTv0;
    @BindView(R.id.fragment_home_sleeptime)
    TextView        sleepTimeTv;
    @BindView(R.id.fragment_home_sleep_tv1)
    TextView        sleepTimeTv1;//睡眠
    @BindView(R.id.fragment_home_sport_tv1)
    TextView        mLargestSprotTv1;//运动
    @BindView(R.id.fragment_home_sport_tv2)
    TextView        mLargestSprotTv2;//计步
    @BindView(R.id.fragment_home_sport_tv3)
    TextView        mLargestSprotTv3;

    @BindView(R.id.fgm_headimg_sport)
    ImageView       mImgSport;
    @BindView(R.id.fgm_headimg_sleep)
    ImageView       mImgSleep;
    @BindView(R.id.fgm_headimg_heart)
    ImageView       mImgHeart;
    @BindView(R.id.fgm_headimg_spo2h)
    ImageView       mImgSp02h;
    @BindView(R.id.head_layout)
    RelativeLayout  mHomeLayout;
    @BindView(R.id.head_img_left)
    ImageView       mHomeImgLeft;
    @BindView(R.id.head_img_right)
    ImageView       mHomeImgRight;
    @BindView(R.id.head_tv_center)
    TextView        mHomeHeadTv;

    @BindView(R.id.fragment_home_sleepview)
    SleepCustomView homeSleepView;
    @BindView(R.id.fragment_home_precisionview)
    PrecisionSleepView homePreSleepView;
    @BindView(R.id.fragment_home_tv_today)
    TextView                    todayTv;
    @BindView(R.id.fragment_home_tv_yesterday)
    TextView                    yestodayTv;
    @BindView(R.id.fragment_home_tv_beforeyesterday)
    TextView                    beforeyesterdayTv;
    @BindView(R.id.fragment_home_move0)
    ImageView                   moveImg0;
    @BindView(R.id.fragment_home_move1)
    ImageView                   moveImg1;
    @BindView(R.id.fragment_home_move2)
    ImageView                   moveImg2;
    @BindView(R.id.fragment_home_bpview_line)
    View                        mBpviewLine;
    @BindView(R.id.fragment_home_lay_bp)
    LinearLayout                mBpLinerview;
    @BindView(R.id.fragment_home_readstate)
    LinearLayout                mRelativelayoutReadState;
    @BindView(R.id.fragment_home_readstate_progress)
    ProgressBar                 mProgressBar;
    @BindView(R.id.fragment_home_lay_heart)
    LinearLayout                mLineartHeart;
    @BindView(R.id.fragment_home_heartview_line)
    View                        mHeartLine;
    @BindView(R.id.fgm_home_functionlayout)
    LinearLayout                mLayoutFunction;
    @BindView(R.id.fragment_home_function_line)
    View                        mFuctionLine;
    @BindView(R.id.fgm_detail_daystautus_bg)
    LinearLayout                mWomanDayLinearLayout;
    @BindView(R.id.fgm_detail_daystautus_number)
    TextView                    mWomanDaynumber;
    @BindView(R.id.fgm_detail_daystautus_day)
    TextView                    mWomanDayText;
    @BindView(R.id.fgm_detail_daystautus_status)
    TextView                    mWomanDaystatus;
    @BindView(R.id.fgm_detail_daystautus_visable)
    LinearLayout                mWomanVisable;
    @BindView(R.id.fgm_detail_daystautus_img)
    ImageView                   mWomanViableImg;
    @BindView(R.id.fgm_detail_daystautus_next)
    RelativeLayout              mDetailDayRealayout;
    @BindView(R.id.fgm_detail_nodata)
    TextView                    mWomanNodata;
    @BindView(R.id.home_lay_woman_line)
    View                        mWomanline;
    @BindView(R.id.fragment_home_readstate_tv)
    TextView                    mReadStateTv;
    @BindView(R.id.fragment_home_lay_woman)
    LinearLayout                mWomanLayout;
    @BindView(R.id.fragment_home_disconnectview)
    RelativeLayout              mDisconnectView;
    @BindString(R.string.main_tab_home)
    String                      mStrHomeTitle;
    @BindString(R.string.fgm_home_block_bpm_laster)
    String                      mStrLaster;
    @BindString(R.string.head_title_history_sleeps)
    String                      mStrSleep;
    @BindString(R.string.home_fgm_isreading)
    String                      mIsReading;
    @BindString(R.string.home_fgm_endreading)
    String                      mEndReading;
    @BindColor(R.color.fragment_home_day_tv_seclet)
    int                         mColorSeclect;
    @BindColor(R.color.fragment_home_day_tv_unseclet)
    int                         mColorUnseclect;
    @BindView(R.id.fgm_homefunction_gridview)
    MyGridView gridview;
    @BindColor(R.color.app_color_helper_hrv)
    int noDataHRVColor;
    @BindColor(R.color.app_color_helper_sp)
    int noDataColor;
    @BindView(R.id.fragment_home_lastlay_sport)
    LinearLayout mSporLasterLay;
    @BindView(R.id.fragment_home_lastlay_heart)
    LinearLayout mHeartLasterLay;
    @BindView(R.id.fragment_home_spo2hview)
    LineChart mChartViewSpo2h;
    @BindView(R.id.fragment_home_hrvview)
    LineChart mChartViewHRV;
    @BindView(R.id.fragment_home_ecg_line)
    View mECGline;
    @BindView(R.id.fragment_home_lay_ecg)
    LinearLayout mECGLayout;
    @BindView(R.id.fragment_home_lastlay_bp)
    LinearLayout mBPLasterLay;
    @BindView(R.id.fragment_home_lasterecg_value)
    TextView mEcgTextTimeTv;
    @BindView(R.id.ecg_heart_tv)
    TextView mEcgHeartTv;
    @BindView(R.id.ecg_heart_updown)
    TextView mEcgHeartUpdownTv;
    @BindView(R.id.ecg_qt_tv)
    TextView mEcgQtTv;
    @BindView(R.id.ecg_qt_updown)
    TextView mEcgQtUpdownTv;
    @BindView(R.id.ecg_hrv_tv)
    TextView mEcgHrvTv;
    @BindView(R.id.ecg_hrv_updown)
    TextView mEcgHrvUpdownTv;

    /**
     * Inflated once and then reused. Its being non-null is what stops a second bind, initView and
     * receiver registration when onCreateView runs again.
     */
    private View homeRootView;
    /**
     * The hosting activity, set on every onCreateView. It serves as the context for preferences,
     * the database helper, intents and the local broadcast manager.
     */
    private Context mContext;
    /**
     * Day string used for every database query and passed as the "day" extra to history screens.
     * updateAllView, onClickEvent and toHistoryView each derive it from dayflag.
     */
    private String date;
    /**
     * Time in milliseconds of the last isFastClick call. It starts at 0, so the first tap is never
     * treated as fast.
     */
    private long lastClickTime;

    /**
     * Adapter built once in setGridView over mGridArraylist. showBottomView calls
     * notifyDataSetChanged on it after each rebuild.
     */
    FuctionAdatper mFuctionAdapter;
    /**
     * Each map holds an "imageid" drawable and a "position" feature code, which onItemClick
     * switches on. getArrayList clears and refills this same list object, so the list the adapter
     * was built with stays the one it shows.
     */
    List<Map<String,Integer>> mGridArraylist=new ArrayList<>();
    /**
     * Created in setAnimationProperty. Each animates one view property from 0 to 1 and is started
     * after fresh data is set on that view.
     */
    ObjectAnimator sportObjectAnima,homeObjecAnima;
    final static private int DURATION_ANIMATION=1000;
    final static private int DURATION_ANIMATION_HEART=1500;
    private static final String TAG= HomeFragment.class.getSimpleName();
    private static final String TAG_UMENT = "数据面板主界面";
    ObjectAnimator sleepObjectAnima;
    ObjectAnimator heartObjectAnima,preSleepObjectAnima;
    int spo2hDotColor;
    /**
     * The selected day tab. Its values are 0, 1 or 2, matching today, yesterday and
     * beforyesterday. toHistoryView switches on these literals, so the three fields must keep
     * these values.
     */
    int dayflag=0;
    public int today=0;
    public int yesterday=1;
    public int beforyesterday=2;
    private boolean isBinder=true;
    /**
     * True between the "read_device_data_start" and "read_device_data_finish" broadcasts. While it
     * is true, updateAllView redraws SpO2 and HRV from the per-day caches and skips the database
     * queries.
     */
    private boolean isReadDataHomefrag=false;
    @BindString(R.string.command_nodata)
    String stringNoData;
    private String account="";
    private String mac="";
    /**
     * Step goal used as the divisor for the inner ring. It starts at 1000 and is replaced by the
     * user's target whenever a user is loaded, so with no user the last known goal is kept.
     */
    float targetStep=1000;
    /**
     * Loaded from the database in initView, onResume and onHiddenChanged. Several methods reload
     * it lazily when it is null; in that case they skip the goal-based step of that pass.
     */
    UserBean user;
    @BindView(R.id.fragment_home_lasterspo2h)
    TextView mAverSpo2hTv;
    @BindView(R.id.fragment_home_lasterspo2h_time)
    TextView mAverSpo2hTvTime;
    @BindView(R.id.fragment_home_lasterspo2h_spo2h)
    TextView mAverSpo2hTvspo2h;
    /**
     * Per-day caches filled in the async onNext callbacks. Suffix 0 is today, 1 is yesterday and 2
     * is the day before. setSpo2hViewUseCache and setHrvViewUseCache read them.
     */
    Spo2hOriginUtil spo2hOriginUtil0, spo2hOriginUtil1, spo2hOriginUtil2;
    HRVOriginUtil mHrvOriginUtil0, mHrvOriginUtil1, mHrvOriginUtil2;
    @BindView(R.id.fragment_home_laster_hrv)
    TextView mLastHRV;
    @BindView(R.id.fragment_home_lasterhrvvalue)
    TextView  mLastHRVvalue;
    /**
     * HRV scores cached per day with the same suffix rule. They are only written when that day's
     * HRV list is not empty.
     */
    int hrvScore0,hrvScore1,hrvScore2;
    @BindView(R.id.fragment_home_lay_spo2h)
    LinearLayout mSpo2hLasterlayout;
    @BindView(R.id.fragment_home_spo2hview_line)
    View mSpo2hLine;
    @BindView(R.id.fragment_home_lay_hrv)
    LinearLayout mHrvLayout;
    @BindView(R.id.fragment_home_hrvview_line)
    View mHrvLine;

    /**
     * Number of taps on the header title that opens ShowBackActivity. The test is for equality, so
     * only the eighth tap opens it; later taps do nothing until onResume resets click to 0.
     */
    private final int ALL_CLICK_COUNT=8;
    int click=0;

    @OnClick(R.id.head_tv_center)
    public void showdb(){
        click++;
        if(click==ALL_CLICK_COUNT){//点击到8次 ，启动调试界面
            startActivity(new Intent(mContext, ShowBackActivity.class));
        }
    }

    /**
     * Applies the stored "IS_SHOW_FRAMGMENT_WOMAN_STATUE" flag, which defaults to true. It swaps
     * the eye icon and hides or shows the day text, number and status together.
     */
    public void showWomenDay(){
        boolean isShowDayText=SpUtil.getBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE",true);
        Logger.t(TAG).i("是否显示女性="+isShowDayText);
        if(!isShowDayText){
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_disable);
            mWomanDayText.setVisibility(View.GONE);
            mWomanDaynumber.setVisibility(View.GONE);
            mWomanDaystatus.setVisibility(View.GONE);
        }else {
            mWomanViableImg.setImageResource(R.drawable.fgm_home_women_able);
            mWomanDayText.setVisibility(View.VISIBLE);
            mWomanDaynumber.setVisibility(View.VISIBLE);
            mWomanDaystatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the stored flag and then reapplies it. The view state therefore always follows the
     * preference, never a local field.
     */
    @OnClick(R.id.fgm_detail_daystautus_visable)
    public void showDay(){
        boolean isShowDayText=SpUtil.getBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE",true);
        if(isShowDayText){
            Logger.t(TAG).i("女性显示状态为不显示");
            SpUtil.saveBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE",false);
        }else {
            Logger.t(TAG).i("女性显示状态为显示");
            SpUtil.saveBoolean(mContext, "IS_SHOW_FRAMGMENT_WOMAN_STATUE",true);
        }
        showWomenDay();
    }

    /**
     * A public no-argument constructor is required because the framework recreates fragments by
     * reflection.
     */
    public HomeFragment(){

    }

    /**
     * Returns the same root view on every call. On a screen at least 1080 pixels wide (measured in
     * the current orientation) the large layout is used. Binding, initView and receiver
     * registration happen only on the first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.t(TAG).d("HomeFragment creat view");
        mContext = getActivity();
        if (homeRootView == null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if(dm.widthPixels>=1080){
                homeRootView = inflater.inflate(R.layout.fragment_home_large, null);
            }else{
                homeRootView = inflater.inflate(R.layout.fragment_home, null);
            }
            ButterKnife.bind(this, homeRootView);
            initView();
            registerLocalBroadCaster();
        }
        // A view can have only one parent. The cached root is therefore detached from the
        // container of an earlier view cycle before it is returned; adding it to a new container
        // would otherwise throw IllegalStateException.
        ViewGroup parent = (ViewGroup) homeRootView.getParent();
        if (parent != null) {
            parent.removeView(homeRootView);
        }
        return homeRootView;
    }

    /**
     * Runs once, right after binding. The animators must exist before any update starts them, and
     * the adapter must be set before showBottomView notifies it. Both no-data labels get the text
     * size that BaseUtil.spToPx returns.
     */
    private void initView(){
        user= SqlHelperUtil.getUserbean(mContext);
        initHeadView();
        getDefault();
        setAnimationProperty();
        setGridView();
        spo2hDotColor = SkinResourcesUtils.getColor(R.color.analysis_dot_spo2h_2);
        TextPaint paint = mEcgNodata.getPaint();
        paint.setTextSize(BaseUtil.spToPx(mContext));

        TextPaint paint1 = mWomanNodata.getPaint();
        paint1.setTextSize(BaseUtil.spToPx(mContext));

    }

    /**
     * Starts analytics page tracking, paired with onPageEnd in onPause. It reloads the user so
     * changed goals or sex are picked up, redraws everything and resets the hidden debug tap
     * counter.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_UMENT);
        Logger.t(TAG).d("HomeFragment onResume");
        user= SqlHelperUtil.getUserbean(mContext);
        updateAllView();
        click=0;
    }

    /** MainActivity shows and hides its tabs: shown again, home redraws with the saved goals. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            user= SqlHelperUtil.getUserbean(mContext);
            updateAllView();
        }
    }

    /**
     * Ends the analytics page opened in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
    }

    /**
     * ObjectAnimator finds the setter by property name, so each target view needs a float setter
     * matching the name, such as setBarAnimaProgress or setCircleProgress. All run for 1000 ms
     * except the heart animation, which runs for 1500 ms.
     */
    private void setAnimationProperty(){
        sportObjectAnima=ObjectAnimator.ofFloat(sportBarView,"barAnimaProgress",0,1f).setDuration(DURATION_ANIMATION);
        sportObjectAnima.setInterpolator(new AccelerateInterpolator());
        homeObjecAnima=ObjectAnimator.ofFloat(homeCircleView,"circleProgress",0,1f).setDuration(DURATION_ANIMATION);
        homeObjecAnima.setInterpolator(new LinearInterpolator());
        sleepObjectAnima=ObjectAnimator.ofFloat(homeSleepView,"sleepProgress",0,1f).setDuration(DURATION_ANIMATION);
        sleepObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        preSleepObjectAnima=ObjectAnimator.ofFloat(homePreSleepView,"sleepProgress",0,1f).setDuration(DURATION_ANIMATION);
        preSleepObjectAnima.setInterpolator(new AccelerateInterpolator());
        heartObjectAnima   =ObjectAnimator.ofFloat(heartRateView,"heartProgress",0,1f).setDuration(DURATION_ANIMATION_HEART);
        heartObjectAnima.setInterpolator(new AccelerateDecelerateInterpolator());
    }
    /**
     * Full redraw for the selected day. Deriving date from dayflag keeps the tabs relative to the
     * current date; for example, if the screen stays open past midnight, a redraw with dayflag 1
     * moves to the new yesterday. mModelIs24 is refreshed before any time labels are formatted.
     * setHeartView also draws the step bars, showConnectStateView redraws the step ring again, and
     * the SpO2 methods go on to draw HRV.
     */
    private void updateAllView(){
        Logger.t(TAG).i("刷新UI,更新视图");
        if(dayflag==today){
            date= DateUtil.getToday();
        }else  if(dayflag==yesterday){
            date=DateUtil.getOffsetDate(DateUtil.getToday(),-1);
        }else if(dayflag==beforyesterday){
            date=DateUtil.getOffsetDate(DateUtil.getToday(),-2);
        }
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        updateImg();
        setStepCircleView();
        setSleepView();
        setHeartView();
        bpLinerView();
        setBpView();
        setEcgView();
        showConnectStateView();
        showHeartView();
        showBottomView();
        if(!isReadDataHomefrag){
            setSpo2hView();
        }else {
            setSpo2hViewUseCache();
        }
        updateWomenData();
    }
    /**
     * Tints the step, sleep and heart icons with the current skin's helper colors. The SpO2 icon
     * is instead registered with the skin so that its source follows skin changes.
     */
    private void updateImg(){
        int color1 = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
        ImageUtils.setTintColor(mContext, mImgSport, R.drawable.fgm_home_steps,color1);

        int color2 = SkinResourcesUtils.getColor(R.color.app_color_helper_two);
        ImageUtils.setTintColor(mContext, mImgSleep, R.drawable.fgm_home_sleep,color2);

        int color3 = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        ImageUtils.setTintColor(mContext, mImgHeart, R.drawable.fgm_home_rate,color3);

        dynamicAddView(mImgSp02h, "src", R.drawable.fgm_home_spo2h);
    }
    /**
     * Sets the first day to today and reads the binding flag, account name and last device address
     * into fields.
     */
    private void getDefault(){
        date=DateUtil.getToday();
        isBinder = SpUtil.getBoolean(mContext, "ble_is_binder",true);

        account= SpUtil.getString(mContext, "info_account_name", "");

        mac= SpUtil.getString(mContext, "ble_last_connect_address","");

    }

    /**
     * Hides the left header button and sets the title. For tourists the history button is made
     * INVISIBLE rather than GONE, so it keeps its space in the header.
     */
    private void initHeadView(){
        mHomeImgLeft.setVisibility(View.GONE);
        mHomeHeadTv.setText(mStrHomeTitle);
        dynamicAddView(mHomeLayout, "background", R.color.app_background);
        dynamicAddView(mRelativelayout, "background", R.color.app_background);
        boolean isTourist=SpUtil.getBoolean(mContext, "account_is_tourist",false);
        if(isTourist){//游客，不能打开历史数据界面
            mHomeImgRight.setImageResource(R.drawable.fgm_home_history);
            mHomeImgRight.setVisibility(View.INVISIBLE);
        }else{//登录
            mHomeImgRight.setImageResource(R.drawable.fgm_home_history);
            mHomeImgRight.setVisibility(View.VISIBLE);
        }

    }
    @OnClick(R.id.head_img_right)
    public void showHistory(){
        startActivity(new Intent(mContext, HistoryActivity.class));
    }

    /**
     * Shows the day's total steps and the inner ring progress, which is steps divided by the goal.
     * For example, 4500 steps with a goal of "9000" gives 0.5. With no SportBean for the date, the
     * ring is set to 0 and no animation starts.
     */
    private void setStepCircleView(){
        Logger.t(TAG).d("setStepCircleView");
        SportBean sport= SqlHelperUtil.getInstance(mContext).getSport(date);
        float stepProgress;
        if(sport==null){
            Logger.t(TAG).d("sport is null");
            currentStep.setText("0");
            homeCircleView.setInnerProgress(0);
        }else {
            int countStep = sport.getStepCount();
            currentStep.setText(countStep+"");

            if(sport!=null){
                // With no user loaded, only the reload happens here, and targetStep keeps its
                // previous value, which starts at 1000.
                if(user!=null){
                    String targetSteps = user.getTargetStep();
                    targetStep = BaseUtil.getFloatValue(targetSteps);
                }else {
                    user=SqlHelperUtil.getUserbean(getContext());
                }
            }

            stepProgress=countStep/targetStep;
            Logger.t(TAG).d("countStep="+countStep+",targetStep="+targetStep+"运动进度="+stepProgress);
            homeCircleView.setInnerProgress(stepProgress);
            homeObjecAnima.start();
        }

    }
    /**
     * Sums getSleepDuration over the merged precision blocks. The text shows sumSleep/60, and the
     * outer ring shows sumSleep against the target times 60. For example, a total of 480 with a
     * target of "8" gives 8.0 on the label and progress 1.0. If the user is null, it is only
     * reloaded and the ring keeps its old value for this pass. The ring is also left unchanged
     * when the target is not positive.
     */
    private void setPreSleepCircleView(List<SleepInfoBean> sleeplist){
        if(sleeplist==null||sleeplist.isEmpty()){
            Logger.t(TAG).d("sleep is null");
            currentSleep.setText("0");
            homeCircleView.setOutProgress(0);
        }else {
            int allSleepTime=0;
            float sumSleep=0;
            for (int i = 0; i < sleeplist.size(); i++) {
                allSleepTime = sleeplist.get(i).getSleepDuration();
                Logger.t(TAG).d("sleep,"+allSleepTime);
                sumSleep+=allSleepTime;
            }
            double sleepHour=BaseUtil.getPositionDouble(sumSleep/60f,1);
            currentSleep.setText(sleepHour+"");
            if(user==null){
                user=SqlHelperUtil.getUserbean(getContext());
            }else {
                String targetSleepStr = user.getTargetSleepTime();
                float targetSleep=BaseUtil.getFloatValue(targetSleepStr)*60;
                if(targetSleep>0){
                    float sleepProgress=sumSleep/targetSleep;
                    Logger.t(TAG).d("sumSleep="+sumSleep+",targetSleep="+targetSleep+"运动进度="+sleepProgress);
                    homeCircleView.setOutProgress(sleepProgress);
                }
            }

        }
    }
    /**
     * Same steps as setPreSleepCircleView, but for the older SleepBean records, summing
     * getAllSleepTime instead.
     */
    private void setSleepCircleView(List<SleepBean> sleeplist){
        if(sleeplist==null||sleeplist.isEmpty()){
            Logger.t(TAG).d("sleep is null");
            currentSleep.setText("0");
            homeCircleView.setOutProgress(0);
        }else {
            int allSleepTime=0;
            float sumSleep=0;
            for (int i = 0; i < sleeplist.size(); i++) {
                allSleepTime = sleeplist.get(i).getAllSleepTime();
                Logger.t(TAG).d("sleep,"+allSleepTime);
                sumSleep+=allSleepTime;
            }
            double sleepHour=BaseUtil.getPositionDouble(sumSleep/60f,1);
            currentSleep.setText(sleepHour+"");
            if(user==null){
                user=SqlHelperUtil.getUserbean(getContext());
            }else {
                String targetSleepStr = user.getTargetSleepTime();
                float targetSleep=BaseUtil.getFloatValue(targetSleepStr)*60;
                if(targetSleep>0){
                    float sleepProgress=sumSleep/targetSleep;
                    Logger.t(TAG).d("sumSleep="+sumSleep+",targetSleep="+targetSleep+"运动进度="+sleepProgress);
                    homeCircleView.setOutProgress(sleepProgress);
                }
            }

        }
    }
    /**
     * The "precision_sleep_function" flag chooses between the precision sleep view and the older
     * curve view; only one of them is visible. In the precision branch, the direct setTextColor
     * calls come after the skin registration, so the labels and icon take sleepv1_color_bg_0 for
     * now.
     */
    private void setSleepView(){
        sleepTimeTv1.setText(mStrSleep);
        boolean supportPrecisionSleep=SpUtil.getBoolean(mContext, "precision_sleep_function",false);
        if(supportPrecisionSleep){//精准睡眠协议
            homeSleepView.setVisibility(View.GONE);
            homePreSleepView.setVisibility(View.VISIBLE);
            int sleepBackColor = mContext.getResources().getColor(R.color.sleepv1_color_bg_0);
            ImageUtils.setTintColor(mContext, mImgSleep, R.drawable.fgm_home_sleep, sleepBackColor);
            dynamicAddView(sleepTimeTv, "textColor",R.color.app_color_helper_two);
            dynamicAddView(sleepTimeTv1, "textColor", R.color.app_color_helper_two);
            sleepTimeTv1.setTextColor(sleepBackColor);
            sleepTimeTv.setTextColor(sleepBackColor);
            setPreSleepView();
        }else {
            homePreSleepView.setVisibility(View.GONE);
            homeSleepView.setVisibility(View.VISIBLE);
            setSleepV0View();
        }
    }
    /**
     * Draws precision sleep for date itself, unlike setSleepV0View, which reads the previous day.
     * Raw blocks are merged first. The last merged block supplies the wake time and its line; with
     * two or more blocks, the first block supplies the start clock. The ring and the hour total
     * come from setPreSleepCircleView.
     */
    private void setPreSleepView(){

        homePreSleepView.setHomeView(true);
        homePreSleepView.setClickable(false);
        boolean mAlarmModelIs24 = DateFormat.is24HourFormat(mContext);
        List<SleepInfoBean> spp = SqlHelperUtil.getInstance(mContext).getSleepV1List(date);

        String sleepdwon = "";
        String sleepup ="";
        String endSleepLine="";
        if(spp!=null&&!spp.isEmpty()){
            Logger.t(TAG).d("have,spp="+spp.size());
            List<SleepInfoBean> mergeSleepList = getMergeSleepList(spp);
            if(mergeSleepList==null||mergeSleepList.isEmpty()){
                Logger.t(TAG).d("no sleep");
                homePreSleepView.setSleepLine("");
                currentSleep.setText("0");
                sleepTimeTv.setText("");
            }else {
                int size = mergeSleepList.size();
                setPreSleepCircleView(mergeSleepList);
                SleepInfoBean endSleep=mergeSleepList.get(size-1);
                String startsleepdwon24="";
                String endsleepdwon24="";
                TimeBean endSleepTime=endSleep.getSleepTime();
                // endsleepdwon24 is the last block's start time, in the format
                // getDiffDaybetweenMinute takes. It is the far end of the gap that gets filled.
                endSleepLine=endSleep.getSleepLine();
                endsleepdwon24 = endSleepTime.getDateAndClockForSleepSecond();

                if(mAlarmModelIs24){
                    sleepdwon = endSleepTime.getColck();
                    sleepup = endSleep.getWakeTime().getColck();
                }else {
                    sleepdwon = endSleepTime.getColck12();
                    sleepup = endSleep.getWakeTime().getColck12();
                }
                // With two or more blocks, the first block's line and the last block's line are
                // joined. The gap between them is filled with one '4' per minute from the first
                // block's wake time to the last block's start. For example, a first wake of 23:00
                // and a last start of 23:30 insert 30 characters. Blocks between the first and the
                // last are not drawn.
                if(size>=2){//需要拼接睡眠状态
                    SleepInfoBean startSleep = mergeSleepList.get(0);
                    TimeBean startSleepTime=startSleep.getSleepTime();
                    // startsleepdwon24 holds the first block's wake time, despite its name. It is
                    // the near end of the gap measured below.
                    startsleepdwon24 = startSleep.getWakeTime().getDateAndClockForSleepSecond();

                    if(mAlarmModelIs24){
                        sleepdwon = startSleepTime.getColck();
                    }else {
                        sleepdwon = startSleepTime.getColck12();
                    }
                    int diffDaybetweenMinute = DateUtil.getDiffDaybetweenMinute(startsleepdwon24, endsleepdwon24);
                    String startSleepLine=startSleep.getSleepLine();

                    Logger.t(TAG).i("setPreSleepView diffDaybetweenMinute="+diffDaybetweenMinute+",startSleepLine="+startSleepLine);
                    StringBuffer stringBuffer=new StringBuffer();
                    for (int i = 0; i <diffDaybetweenMinute ; i++) {
                        stringBuffer.append('4');
                    }
                    endSleepLine=startSleepLine+stringBuffer.toString()+endSleepLine;
                    Logger.t(TAG).i("setPreSleepView endSleepLine="+endSleepLine);
                }
                homePreSleepView.setHomeView(true);
                homePreSleepView.setSleepLine(endSleepLine);
                sleepTimeTv.setText(sleepdwon + "-" + sleepup);
                preSleepObjectAnima.start();
            }
        }else {
            Logger.t(TAG).d("no sleep");
            homePreSleepView.setSleepLine("");
            currentSleep.setText("0");
            sleepTimeTv.setText("");
        }
    }
    /**
     * Older sleep protocol: the records are stored under the day before date. They are sorted by
     * SleepBean's natural order. The curve puts a '2' before each record's line and one '2' at the
     * end; for example, lines "aa" and "bb" become "2aa2bb2". The time label runs from the first
     * sorted record's sleep-down to the last one's sleep-up.
     */
    private void setSleepV0View(){
        dynamicAddView(sleepTimeTv, "textColor",R.color.app_color_helper_two);
        dynamicAddView(sleepTimeTv1, "textColor", R.color.app_color_helper_two);

        String sleepdwon = "";
        String sleepup ="";
        boolean mAlarmModelIs24 = DateFormat.is24HourFormat(mContext);
        String datesleep = DateUtil.getOffsetDate(date, -1);
        List<SleepBean> spp = SqlHelperUtil.getInstance(mContext).getSleepList(datesleep);
        setSleepCircleView(spp);
        if(spp!=null&&!spp.isEmpty()){
            Logger.t(TAG).d("have,spp="+spp.size());
            if(spp.size()>1){
                Collections.sort(spp);
            }
            if(mAlarmModelIs24){
                sleepdwon = spp.get(0).getSleepDown().getColck();
                sleepup=spp.get(0).getSleepUp().getColck();
            }else {
                sleepdwon = spp.get(0).getSleepDown().getColck12();
                sleepup=spp.get(0).getSleepUp().getColck12();
            }
            StringBuffer slp=new StringBuffer();
            for (int i = 0; i < spp.size(); i++) {
                slp.append('2');
                String sleepline = spp.get(i).getSleepLine();
                slp.append(sleepline);
                if(mAlarmModelIs24){
                    sleepup=spp.get(i).getSleepUp().getColck();
                }else {
                    sleepup=spp.get(i).getSleepUp().getColck12();
                }
            }
            slp.append('2');
            homeSleepView.setSleepCurve(slp.toString());
            sleepTimeTv.setText(sleepdwon + "-" + sleepup);
            sleepObjectAnima.start();
        }else {
            Logger.t(TAG).d("no sleep");
            homeSleepView.setSleepCurve("");
            sleepTimeTv.setText("");
        }
    }

    /**
     * Set from the system 24-hour setting on each updateAllView. It picks getColck or getColck12
     * for labels and is passed to the charts.
     */
    boolean mModelIs24=true;
    /**
     * Fills 48 half-hour step slots from the same HalfHourRate list used for heart rate. The slot
     * is getHMValue()/30, so values must lie in 0..1439; for example, 630 goes to slot 21. A later
     * record in the same slot overwrites an earlier one. The label shows the largest single slot,
     * not the day's total.
     */
    private void setSportView(List<HalfHourRate> sportList){
        dynamicAddView(mLargestSprotTv, "textColor",R.color.app_color_helper_one);
        dynamicAddView(mLargestSprotTv1, "textColor", R.color.app_color_helper_one);
        dynamicAddView(mLargestSprotTv2, "textColor", R.color.app_color_helper_one);
        dynamicAddView(mLargestSprotTv3, "textColor", R.color.app_color_helper_one);

        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_one);
        sportBarView.setNullPaintColor(color);
        if(sportList==null||sportList.isEmpty()){
            mLargestSprotTv.setText("0");
            sportBarView.setSportData(null,mModelIs24);
            mSporLasterLay.setVisibility(View.INVISIBLE);
        }else {
            mSporLasterLay.setVisibility(View.VISIBLE);
            int mBarCount=sportList.size();//行为计数，24小时，
            int maxStep=0;//最大的步数，
            int[] sport=new int[48];//运动步数
            for (int i = 0; i <mBarCount ; i++) {
                int time = sportList.get(i).getTime().getHMValue();
                int stepCount = sportList.get(i).getStepValue();
                if(stepCount>maxStep){
                    maxStep=stepCount;
                }
                sport[time / 30] = stepCount;
            }
            sportBarView.setSportData(sport,mModelIs24);
            mLargestSprotTv.setText(maxStep+"");
            sportObjectAnima.start();
        }
    }

    /**
     * Colors the heart labels from the skin, then reads the day's half-hour rates. It hands them
     * to setSportView first, so steps are drawn even when the heart panel stays hidden. The heart
     * array uses the same 48 slots.
     */
    private void setHeartView(){
        dynamicAddView(mLasterHeartTimeTv0, "textColor",R.color.app_color_helper_three);
        dynamicAddView(mLasterHeartTimeTv, "textColor",R.color.app_color_helper_three);
        dynamicAddView(mLaterheartTv, "textColor",R.color.app_color_helper_three);

        int color = SkinResourcesUtils.getColor(R.color.app_color_helper_three);
        int color_40 = SkinResourcesUtils.getColor(R.color.app_color_helper_three_40);
        heartRateView.setPaintColor(color,color_40);

        List<HalfHourRate> heartList = SqlHelperUtil.getInstance(mContext).getHalfRate(date);
        int mBarCount=0;//行为计数，24小时，
        int[] heart;
        int lasterHeartValue=0;
        String timeStr="";
        setSportView(heartList);
        if(heartList==null||heartList.isEmpty()){
            heartRateView.setHeartData(null,mModelIs24);
            mHeartLasterLay.setVisibility(View.GONE);
        }else {
            mHeartLasterLay.setVisibility(View.VISIBLE);
            mBarCount=heartList.size();
            heart=new int[48];
            for (int i = 0; i <mBarCount ; i++) {
                int time = heartList.get(i).getTime().getHMValue();
                heart[time/30]=heartList.get(i).getRate();
                // Zero rates still fill their slot but do not count as a reading. The "latest"
                // value and time are those of the last non-zero rate in list order.
                if(heart[time / 30]!=0){
                    lasterHeartValue=heart[time / 30];
                    if(mModelIs24){
                        timeStr=heartList.get(i).getTime().getColck();
                    }else {
                        timeStr=heartList.get(i).getTime().getColck12();
                    }
                }
            }
            Logger.t(TAG).i("heart,date="+date+"-"+Arrays.toString(heart));
            heartRateView.setHeartData(heart,mModelIs24);
            mLaterheartTv.setText(lasterHeartValue+"bpm");
            mLasterHeartTimeTv.setText(mStrLaster+timeStr);
            heartObjectAnima.start();
        }
    }
    /**
     * Shows the ECG panel only when "ecg_function_connect" is set. With no results for the date,
     * the time labels become invisible and the no-data text is shown; otherwise updateEcgData
     * fills in the values.
     */
    private void setEcgView(){
        boolean isHaveFuctionECG= SpUtil.getBoolean(mContext,"ecg_function_connect",false);
        if(!isHaveFuctionECG){
            mECGLayout.setVisibility(View.GONE);
            mECGline.setVisibility(View.GONE);
        }else{
            mECGLayout.setVisibility(View.VISIBLE);
            mECGline.setVisibility(View.VISIBLE);
            List<EcgResultSql> ecgResult = SqlHelperUtil.getInstance(mContext).getEcgResult(date);
            if(ecgResult == null||ecgResult.isEmpty()){
                mEcgLasterTimeTv.setVisibility(View.INVISIBLE);
                mEcgTextTimeTv.setVisibility(View.INVISIBLE);
                mEcgTextTimeTv.setText("--");
                mEcgNodata.setVisibility(View.VISIBLE);
            }else{
                mEcgLasterTimeTv.setVisibility(View.VISIBLE);
                mEcgTextTimeTv.setVisibility(View.VISIBLE);
                mEcgNodata.setVisibility(View.GONE);
                updateEcgData(ecgResult);
            }
        }
    }
    @BindView(R.id.ecg_nodata)
    TextView mEcgNodata;
    @BindView(R.id.fragment_home_lasterecg_time)
    TextView mEcgLasterTimeTv;
    /**
     * Uses only the first result in the order getEcgResult returns. Arrows mark values outside
     * fixed bands: heart below 60 or above 100, QT below 300 or above 450, and HRV below 0 or
     * above 230. For example, an average heart rate of 55 shows "↓", and 80 shows nothing.
     */
    private void updateEcgData(List<EcgResultSql> ecgResult){
        EcgResultSql ecgResultSql = ecgResult.get(0);
        int ecgHeart = ecgResultSql.getAveHeart();
        int ecgQt = ecgResultSql.getAveQT();
        int ecgHrv = ecgResultSql.getAveHrv();

        String colckAndSecond = ecgResultSql.getTimeBean().getColckAndSecond();
        mEcgTextTimeTv.setText(colckAndSecond);

        mEcgHeartTv.setText(""+ecgHeart);
        if(ecgHeart<60){
            mEcgHeartUpdownTv.setText("↓");
        }else if(ecgHeart>100){
            mEcgHeartUpdownTv.setText("↑");
        }else{
            mEcgHeartUpdownTv.setText("");
        }
        mEcgQtTv.setText(""+ecgQt);
        if(ecgQt<300){
            mEcgQtUpdownTv.setText("↓");
        }else if(ecgQt>450){
            mEcgQtUpdownTv.setText("↑");
        }else {
            mEcgQtUpdownTv.setText("");
        }
        mEcgHrvTv.setText(""+ecgHrv);
        if(ecgHrv<0){
            mEcgHrvUpdownTv.setVisibility(View.VISIBLE);
            mEcgHrvUpdownTv.setText("↓");
        }else if(ecgHrv>230){
            mEcgHrvUpdownTv.setVisibility(View.VISIBLE);
            mEcgHrvUpdownTv.setText("↑");
        }else {
            mEcgHrvUpdownTv.setText("");
        }
    }
    /**
     * Sorts the day's readings with BPBean's natural order and keeps at most the first 20. The
     * three arrays are then reversed, so the chart draws them in the opposite order. The "latest"
     * labels read the last array entry, which after reversal is the first sorted reading. For
     * example, 25 sorted readings r0..r24 keep r0..r19, are drawn r19..r0, and label r0.
     */
    private void setBpView(){
        bpView.isDrawLine(false);
        List<BPBean> bplist = SqlHelperUtil.getInstance(mContext).getBP(date);
        int mBarCount;
        int[] mBPHight=null;
        int[] mBPLow=null;
        String[] mTime=null;
        if(bplist==null||bplist.isEmpty()){
            bpView.setBPdata(mBPHight,mBPLow,mTime);
            mBPLasterLay.setVisibility(View.GONE);
        }else {
            mBPLasterLay.setVisibility(View.VISIBLE);
            Collections.sort(bplist);
            mBarCount=bplist.size();
            if(mBarCount>20){//设置最多显示20个
                mBarCount=20;
            }
            mBPHight=new int[mBarCount];
            mBPLow=new int[mBarCount];
            mTime=new String[mBarCount];
            for (int i = 0; i <mBarCount ; i++) {
                mBPHight[i]=bplist.get(i).getHighValue();
                mBPLow[i]=bplist.get(i).getLowValue();
                if(mModelIs24){
                    mTime[i]=bplist.get(i).getTime().getColck();
                }else {
                    mTime[i]=bplist.get(i).getTime().getColck12();
                }
            }
            BaseUtil.reverseInt(mBPHight);
            BaseUtil.reverseInt(mBPLow);
            BaseUtil.reverseStr(mTime);
            bpView.setBPdata(mBPHight,mBPLow,mTime);
            mLaterBpTimeTv.setText(mStrLaster+mTime[mTime.length-1]);
            mLaterBpTv.setText(""+mBPHight[mBPHight.length-1]+"/"+mBPLow[mBPLow.length-1]+"mmHg");
        }
    }
    /**
     * Shows the blood pressure panel and its divider only if "is_have_connect_bp_device" is stored
     * as true.
     */
    private void bpLinerView(){
        boolean isHaveConnectBpDevice= SpUtil.getBoolean(mContext,"is_have_connect_bp_device",false);
        Logger.t(TAG).e("isHaveConnectBpDevice="+isHaveConnectBpDevice);
        if(isHaveConnectBpDevice){
            mBpLinerview.setVisibility(View.VISIBLE);
            mBpviewLine.setVisibility(View.VISIBLE);
        }else {
            mBpLinerview.setVisibility(View.GONE);
            mBpviewLine.setVisibility(View.GONE);
        }
    }
    /**
     * While disconnected, it hides the reading banner and shows the disconnect bar, whose tap
     * opens BLE scanning. It also redraws the step ring, so the connect and disconnect broadcasts,
     * which call only this method, refresh the ring as well.
     */
    private void showConnectStateView(){
        boolean connected = SpUtil.getBoolean(mContext, "ble_is_connect_device_success",false);
        if(connected){
            mDisconnectView.setVisibility(View.GONE);
        }else{
            mRelativelayoutReadState.setVisibility(View.GONE);
            mDisconnectView.setVisibility(View.VISIBLE);
            dynamicAddView(mDisconnectView, "background", R.color.fragment_home_disconnect_bg);
        }
        setStepCircleView();

    }
    /**
     * BleInfoUtil.isShowHeartDetect decides whether the heart panel and its divider show.
     */
    private void showHeartView(){
        boolean isShowHeart= BleInfoUtil.isShowHeartDetect(mContext);
        if(isShowHeart){
            mLineartHeart.setVisibility(View.VISIBLE);
            mHeartLine.setVisibility(View.VISIBLE);
        }else{
            mLineartHeart.setVisibility(View.GONE);
            mHeartLine.setVisibility(View.GONE);
        }
    }
    /**
     * Rebuilds the grid items and uses one column per item, up to 6; for example, 4 features give
     * 4 columns and 7 give 6 columns with a wrapped row. When the function area is shown,
     * "is_have_show_bottom_view" is stored as true.
     */
    private void showBottomView(){
        getArrayList();
        int n=mGridArraylist.size();
        if(n>=6){
            gridview.setNumColumns(6);
        }else {
            gridview.setNumColumns(n);
        }
        mFuctionAdapter.notifyDataSetChanged();
        Logger.t(TAG).i("show bottom view,update DATA");

        boolean isShowNewView= BleInfoUtil.isShowNewView(mContext);

        if(isShowNewView){
            SpUtil.saveBoolean(mContext, "is_have_show_bottom_view",true);
            mFuctionLine.setVisibility(View.VISIBLE);
            mLayoutFunction.setVisibility(View.VISIBLE);
        }else{
            mFuctionLine.setVisibility(View.GONE);
            mLayoutFunction.setVisibility(View.GONE);
        }
    }

    /**
     * Minimum gap in milliseconds between taps that isFastClick accepts.
     */
    final int MIN_DELAY_TIME= 1000;
    /**
     * Draws the SpO2 chart on a 70..100 scale and then the HRV chart. When SpO2 is off, HRV is
     * drawn at once. Otherwise the query runs on an io thread, and onNext, onError and
     * onCompleted, all on the main thread, each call setHrvView. The chart helper is a local
     * variable captured by the callback, so each redraw builds a new one.
     */
    private void setSpo2hView(){
        dynamicAddView(mAverSpo2hTv, "textColor",R.color.app_color_helper_sp);
        dynamicAddView(mAverSpo2hTvTime, "textColor",R.color.app_color_helper_sp);
        dynamicAddView(mAverSpo2hTvspo2h, "textColor",R.color.app_color_helper_sp);


        boolean isHaveConnectFuctionSp=SpUtil.getBoolean(mContext, "fuction_spo2h_show", false);
        if(isHaveConnectFuctionSp){
            mSpo2hLasterlayout.setVisibility(View.VISIBLE);
            mSpo2hLine.setVisibility(View.VISIBLE);
        }else{
            mSpo2hLasterlayout.setVisibility(View.GONE);
            mSpo2hLine.setVisibility(View.GONE);
        }
        if(!isHaveConnectFuctionSp){
            setHrvView();
        }else{
            float maxSpo2h=100f;
            float minSpo2h=70f;
            Spo2hChartViewUtil chartViewSpo2h=new Spo2hChartViewUtil(mChartViewSpo2h,null,mModelIs24,maxSpo2h,minSpo2h,stringNoData,5);
            noDataColor = SkinResourcesUtils.getColor(R.color.app_color_helper_sp);
            chartViewSpo2h.setSpo2hDotColor(spo2hDotColor);
            mChartViewSpo2h.getAxisLeft().setDrawLabels(false);
            mChartViewSpo2h.getXAxis().setTextColor(noDataColor);
            mChartViewSpo2h.getXAxis().setDrawLabels(true);
            mChartViewSpo2h.getPaint(7).setTextSize(BaseUtil.spToPx(mContext));
            mChartViewSpo2h.setNoDataTextColor(noDataColor);
            mChartViewSpo2h.invalidate();
            Observable.create(new Observable.OnSubscribe<List<SpohOriginalDailyBean>>() {
                @Override
                public void call(Subscriber<? super List<SpohOriginalDailyBean>> subscriber) {
                    long start = System.currentTimeMillis();
                    SqlHelperUtil.getInstance(mContext);
                    // getOriginSpo2hShow is a static call. The getInstance call before it only
                    // makes sure the helper exists for mContext before the query runs.
                    List<SpohOriginalDailyBean> originSpo2hShow = SqlHelperUtil.getOriginSpo2hShow(date);
                    Logger.t(TAG).i("刷新UI，血氧="+originSpo2hShow.size()+",查询时长："+(System.currentTimeMillis()-start));
                    subscriber.onNext(originSpo2hShow);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<SpohOriginalDailyBean>>() {
                @Override
                public void onCompleted() {
                    Logger.t(TAG).i("onCompleted");
                    setHrvView();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).i("onError");
                    setHrvView();
                }

                @Override
                public void onNext(List<SpohOriginalDailyBean> spohOriginalDailyBeanList) {
                    Logger.t(TAG).i("onNext");
                    setHrvView();
                    long start = System.currentTimeMillis();
                    Spo2hOriginUtil spo2hOriginUtil = new Spo2hOriginUtil(spohOriginalDailyBeanList);
                    // The result is cached under the value dayflag has when the result arrives.
                    // setSpo2hViewUseCache later reads it for that tab.
                    if(dayflag==today){
                        spo2hOriginUtil0 = spo2hOriginUtil;
                    }else if(dayflag==yesterday){
                        spo2hOriginUtil1 = spo2hOriginUtil;
                    }else{
                        spo2hOriginUtil2 = spo2hOriginUtil;
                    }
                    // Type 5 gives the ten-minute SpO2 points for the line, and type 6 the
                    // breath-break marks drawn with them. Element 2 of the one-day array for type
                    // 5 becomes the average shown in mAverSpo2hTv.
                    List<Map<String, Float>> tenMinuteData = spo2hOriginUtil.getTenMinuteData(5);
                    Logger.t(TAG).i("刷新UI，血氧="+tenMinuteData.size()+",处理时长："+(System.currentTimeMillis()-start));
                    List<Map<String, Float>> breathTenMinuteData = spo2hOriginUtil.getTenMinuteData(6);
                    chartViewSpo2h.setBeathBreakData(breathTenMinuteData);
                    chartViewSpo2h.updateChartView(tenMinuteData);
                    int aveValue = spo2hOriginUtil.getOnedayDataArr(5)[2];
                    mAverSpo2hTv.setText(""+aveValue);
                    // Only when raw data exists, the first data set is redrawn as an unfilled line
                    // in the SpO2 color. This must run after updateChartView, which builds the
                    // chart data.
                    if(spohOriginalDailyBeanList!=null&&!spohOriginalDailyBeanList.isEmpty()){
                        LineData data = mChartViewSpo2h.getData();
                        LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);
                        if(dataSetByIndex!=null){
                            dataSetByIndex.setDrawFilled(false);
                            dataSetByIndex.setColor(noDataColor);
                        }
                    }
                }
            });
        }
    }
    /**
     * Same chart setup as setSpo2hView, but it reads the cached util for the current tab instead
     * of the database, so it never waits on a query. With no cached util, the chart is cleared and
     * the HRV panel keeps what it showed before. The axis text size here is 14 dp through the
     * chart library.
     */
    private void setSpo2hViewUseCache(){
        boolean isHaveConnectFuctionSp=SpUtil.getBoolean(mContext, "fuction_spo2h_show", false);
        if(isHaveConnectFuctionSp){
            mSpo2hLasterlayout.setVisibility(View.VISIBLE);
            mSpo2hLine.setVisibility(View.VISIBLE);
        }else{
            mSpo2hLasterlayout.setVisibility(View.GONE);
            mSpo2hLine.setVisibility(View.GONE);
        }
        if(!isHaveConnectFuctionSp){
            setHrvView();
        }else{
            float maxSpo2h=100f;
            float minSpo2h=70f;
            Spo2hChartViewUtil chartViewSpo2h=new Spo2hChartViewUtil(mChartViewSpo2h,null,mModelIs24,maxSpo2h,minSpo2h,stringNoData,5);
            mChartViewSpo2h.getAxisLeft().setDrawLabels(false);
            mChartViewSpo2h.getXAxis().setTextColor(noDataColor);
            mChartViewSpo2h.getXAxis().setDrawLabels(true);
            mChartViewSpo2h.getPaint(7).setTextSize(Utils.convertDpToPixel(14f));
            mChartViewSpo2h.setNoDataTextColor(noDataColor);
            mChartViewSpo2h.invalidate();
            Spo2hOriginUtil spo2hOriginUtil=null;
            if(dayflag==today){
                spo2hOriginUtil = spo2hOriginUtil0;
            }else if(dayflag==yesterday){
                spo2hOriginUtil = spo2hOriginUtil1;
            }else{
                spo2hOriginUtil = spo2hOriginUtil2;
            }
            if(spo2hOriginUtil==null){
                chartViewSpo2h.updateChartView(null);
            }else {
                List<Map<String, Float>> tenMinuteData = spo2hOriginUtil.getTenMinuteData(5);
                List<Map<String, Float>> breathTenMinuteData = spo2hOriginUtil.getTenMinuteData(6);
                chartViewSpo2h.setBeathBreakData(breathTenMinuteData);
                chartViewSpo2h.updateChartView(tenMinuteData);
                if(!tenMinuteData.isEmpty()){
                    LineData data = mChartViewSpo2h.getData();
                    LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);
                    if(dataSetByIndex!=null){
                        dataSetByIndex.setDrawFilled(false);
                        dataSetByIndex.setColor(noDataColor);
                    }
                }
                setHrvViewUseCache();
            }
        }
    }
    /**
     * Draws HRV on a 0..210 scale with touch turned off, showing "0" until the io query returns.
     * onError and onCompleted do nothing, so a failed query leaves the "0".
     */
    private void setHrvView(){
        boolean haveHrv= SpUtil.getBoolean(mContext, "fuction_hrv_have_connect", false);
        if(!haveHrv){
            mHrvLayout.setVisibility(View.GONE);
            mHrvLine.setVisibility(View.GONE);
        }else {
            mHrvLayout.setVisibility(View.VISIBLE);
            mHrvLine.setVisibility(View.VISIBLE);
            float maxHrv=210f;
            float minHrv=0f;
            Spo2hChartViewUtil chartViewHrv=new Spo2hChartViewUtil(mChartViewHRV,null,mModelIs24,maxHrv,minHrv,stringNoData,7);
            mChartViewHRV.getAxisLeft().setDrawLabels(false);
            mChartViewHRV.getXAxis().setTextColor(noDataHRVColor);
            mChartViewHRV.getXAxis().setDrawLabels(true);
            mChartViewHRV.getPaint(7).setTextSize(BaseUtil.spToPx(mContext));
            mChartViewHRV.setNoDataTextColor(noDataHRVColor);
            mChartViewHRV.setTouchEnabled(false);
            mChartViewHRV.invalidate();
            mLastHRVvalue.setText("0");
            Observable.create(new Observable.OnSubscribe<List<HRVBean>>() {
                @Override
                public void call(Subscriber<? super List<HRVBean>> subscriber) {
                    long start = System.currentTimeMillis();
                    List<HRVBean> hrvShow = SqlHelperUtil.getInstance(mContext).getHRVShow(date);
                    Logger.t(TAG).i("刷新UI，HRV="+hrvShow.size()+",查询时长："+(System.currentTimeMillis()-start));
                    subscriber.onNext(hrvShow);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<com.zalveria.smartwatch.modle.HRVBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<com.zalveria.smartwatch.modle.HRVBean> orginlist) {

                    long start = System.currentTimeMillis();
                    // The util is cached under the current dayflag before it is used, so a later
                    // redraw during a device read can reuse it.
                    HRVOriginUtil mHrvOriginUtil = new HRVOriginUtil(orginlist);
                    if(dayflag==today){
                        mHrvOriginUtil0 = mHrvOriginUtil;
                    }else if(dayflag==yesterday){
                        mHrvOriginUtil1 = mHrvOriginUtil;
                    }else{
                        mHrvOriginUtil2 = mHrvOriginUtil;
                    }
                    List<Map<String, Float>> tenMinuteData = mHrvOriginUtil.getTenMinuteData();
                    Logger.t(TAG).i("刷新UI，HRV10="+tenMinuteData.size()+",处理时长："+(System.currentTimeMillis()-start));
                    chartViewHrv.updateChartView(tenMinuteData);
                    // An empty day hides the label and value. Otherwise the score comes from
                    // BaseUtil.getRRArr and BaseUtil.getHRVScore over the raw list and is cached
                    // for the same tab.
                    if(orginlist==null||orginlist.isEmpty()){
                        mLastHRV.setVisibility(View.INVISIBLE);
                        mLastHRVvalue.setVisibility(View.INVISIBLE);
                        mLastHRVvalue.setText("0");
                    }else {
                        mLastHRV.setVisibility(View.VISIBLE);
                        mLastHRVvalue.setVisibility(View.VISIBLE);
                        LineData data = mChartViewHRV.getData();
                        LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);
                        if(dataSetByIndex!=null){
                            dataSetByIndex.setDrawFilled(false);
                            dataSetByIndex.setColor(noDataHRVColor);
                        }
                        double[] lorenData = BaseUtil.getRRArr(orginlist);
                        int hrvScore = BaseUtil.getHRVScore(lorenData);
                        if(dayflag==today){
                            hrvScore0=hrvScore;
                        }else if(dayflag==yesterday){
                            hrvScore1=hrvScore;
                        }else{
                            hrvScore2=hrvScore;
                        }
                        mLastHRVvalue.setText(""+hrvScore);
                    }
                }
            });
        }
    }
    /**
     * Cached HRV redraw for the current tab. It shows the cached score only when the cached util
     * yields ten-minute data; otherwise it shows "0".
     */
    private void setHrvViewUseCache(){
        boolean haveHrv= SpUtil.getBoolean(mContext, "fuction_hrv_have_connect", false);
        if(!haveHrv){
            mHrvLayout.setVisibility(View.GONE);
            mHrvLine.setVisibility(View.GONE);
        }else {
            mHrvLayout.setVisibility(View.VISIBLE);
            mHrvLine.setVisibility(View.VISIBLE);
            float maxHrv=210f;
            float minHrv=0f;
            Spo2hChartViewUtil chartViewHrv=new Spo2hChartViewUtil(mChartViewHRV,null,mModelIs24,maxHrv,minHrv,stringNoData,7);
            mChartViewHRV.getAxisLeft().setDrawLabels(false);
            mChartViewHRV.getXAxis().setTextColor(noDataHRVColor);
            mChartViewHRV.getXAxis().setDrawLabels(true);
            mChartViewHRV.getPaint(7).setTextSize(Utils.convertDpToPixel(14f));
            mChartViewHRV.setNoDataTextColor(noDataHRVColor);
            mChartViewHRV.setTouchEnabled(false);
            mChartViewHRV.invalidate();
            HRVOriginUtil mHrvOriginUtil=null;
            int score=0;
            if(dayflag==today){
                mHrvOriginUtil = mHrvOriginUtil0;
                score=hrvScore0;
            }else if(dayflag==yesterday){
                mHrvOriginUtil = mHrvOriginUtil1;
                score=hrvScore1;
            }else{
                mHrvOriginUtil = mHrvOriginUtil2;
                score=hrvScore2;
            }
            if(mHrvOriginUtil==null){
                mLastHRVvalue.setText("0");
                chartViewHrv.updateChartView(null);
            }else {
                List<Map<String, Float>> tenMinuteData = mHrvOriginUtil.getTenMinuteData();
                chartViewHrv.updateChartView(tenMinuteData);
                if(tenMinuteData.isEmpty()){
                    mLastHRVvalue.setText("0");
                }else {
                    LineData data = mChartViewHRV.getData();
                    LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);
                    if(dataSetByIndex!=null){
                        dataSetByIndex.setDrawFilled(false);
                        dataSetByIndex.setColor(noDataHRVColor);
                    }
                    mLastHRVvalue.setText(""+score);
                }
            }
        }
    }
    /**
     * The cycle panel starts hidden every time. It appears only for a user whose sex is exactly
     * "F" and when "fuction_have_connect_watch_women" is set. It shows a no-data prompt until a
     * WomenBean exists with a status other than NONE. If the user is null, it is only reloaded and
     * the panel stays hidden until the next refresh.
     */
    private void updateWomenData(){
        mWomanline.setVisibility(View.GONE);
        mWomanLayout.setVisibility(View.GONE);
        if(user==null){
            Logger.t(TAG).e("用户有空");
            user = SqlHelperUtil.getUserbean(getContext());
        }else {
          String sex = user.getSex();
            if(TextUtils.isEmpty(sex)){
                Logger.t(TAG).e("没有性别");
            }else{
                if(!TextUtils.equals(sex,"F")){
                    Logger.t(TAG).e("性别不为女");
                }else {
                    boolean  haveConectWoman=SpUtil.getBoolean(mContext, "fuction_have_connect_watch_women",false);
                    if(haveConectWoman){
                        mWomanline.setVisibility(View.VISIBLE);
                        mWomanLayout.setVisibility(View.VISIBLE);
                        mWomanNodata.setVisibility(View.VISIBLE);
                        mWomanDayLinearLayout.setVisibility(View.GONE);
                        mDetailDayRealayout.setVisibility(View.GONE);
                        mWomanVisable.setVisibility(View.INVISIBLE);
                        WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                        if(womenBean!=null){
                            WomenStatus status=WomenStatus.NONE;
                            int value = womenBean.getWomenstatus();
                            WomenStatus mWomenStatus = WomenStatus.getStatusByValue(value);
                            if(mWomenStatus==WomenStatus.NONE){

                            }else {
                                mWomanNodata.setVisibility(View.GONE);
                                mWomanDayLinearLayout.setVisibility(View.VISIBLE);
                                mDetailDayRealayout.setVisibility(View.VISIBLE);
                                mWomanVisable.setVisibility(View.VISIBLE);
                                // FragmentWomanStatusUtil is built for the selected date and
                                // supplies the background, the day text, the day number and the
                                // status. Empty text or number hides that label.
                                FragmentWomanStatusUtil fragmentWomanStatusUtil = new FragmentWomanStatusUtil(mContext,date);
                                mWomanDayLinearLayout.setBackgroundResource(fragmentWomanStatusUtil.getBg());
                                String  dayString = fragmentWomanStatusUtil.getDayString();
                                String dayNumber=fragmentWomanStatusUtil.getDayNumber();
                                mWomanDayText.setVisibility(View.VISIBLE);
                                mWomanDaynumber.setVisibility(View.VISIBLE);
                                if(TextUtils.isEmpty(dayString)){
                                    mWomanDayText.setVisibility(View.GONE);
                                }
                                if(TextUtils.isEmpty(dayNumber)){
                                    mWomanDaynumber.setVisibility(View.GONE);
                                }
                                mWomanDayText.setText(dayString);
                                mWomanDaynumber.setText(dayNumber);
                                String dayStatus = fragmentWomanStatusUtil.getDayStatus();
                                mWomanDaystatus.setText(dayStatus);
                                String sec = mContext.getResources().getString(R.string.womendetail_sericuty);
                                // When the status equals the womendetail_sericuty string and both
                                // day text and number are empty, that string is moved into the
                                // number slot and the other two labels are cleared.
                                if(dayStatus.equals(sec)&&TextUtils.isEmpty(dayString)&&TextUtils.isEmpty(dayNumber)){
                                    mWomanDayText.setText("");
                                    mWomanDaynumber.setText(sec);
                                    mWomanDaystatus.setText("");
                                }
                            }
                            // The hide or show preference is applied whenever a WomenBean exists,
                            // including when its status is NONE.
                            showWomenDay();
                        }
                    }
                 }
            }
        }
    }
    /**
     * Wires the adapter to the shared list and this fragment as click handler. It runs once from
     * initView, before showBottomView first fills the list.
     */
    private void setGridView(){
        mFuctionAdapter = new FuctionAdatper(mContext,mGridArraylist);
        gridview.setOnItemClickListener(this);
        gridview.setAdapter(mFuctionAdapter);
    }
    /**
     * Rebuilds the grid items from stored feature flags. The order of the checks sets the button
     * order: heart, blood pressure, SpO2, ftg, breath, ECG. Their "position" codes are 0, 1, 2, 3,
     * 5 and 6, and these must match the cases in onItemClick.
     */
    private int getArrayList(){
        boolean isHaveFuctionHeart = SpUtil.getBoolean(mContext, "is_have_fuction_heart_detect",false);

        boolean isHaveFuctionBp    = SpUtil.getBoolean(mContext, "fuction_bp"           ,false);
        boolean isHaveFuctionSp    = SpUtil.getBoolean(mContext, "fuction_spo2h"        ,false);
        boolean isHaveFuctionFtg   = SpUtil.getBoolean(mContext, "fuction_ftg"          ,false);
        boolean isHaveFuctionBreath = SpUtil.getBoolean(mContext, "fuction_breath",false);
        boolean isHaveFuctionECG  = SpUtil.getBoolean(mContext, "ecg_function",false);

        if(mGridArraylist!=null&&!mGridArraylist.isEmpty()){
            mGridArraylist.clear();
        }
        if(isHaveFuctionHeart){
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid", R.drawable.fgm_home_function_heart);//设置它的图片
            map.put("position", 0);
            mGridArraylist.add(map);
        }
        if(isHaveFuctionBp){
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid",R.drawable.fgm_home_function_bp);//设置它的图片
            map.put("position", 1);
            mGridArraylist.add(map);
        }

        if(isHaveFuctionSp){
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid",R.drawable.fgm_home_function_sp);//设置它的图片
            map.put("position", 2);
            mGridArraylist.add(map);
        }

        if(isHaveFuctionFtg){
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid",R.drawable.fgm_home_function_ftg);//设置它的图片
            map.put("position", 3);
            mGridArraylist.add(map);
        }

        if(isHaveFuctionBreath){
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid",R.drawable.fgm_home_function_breath);//设置它的图片
            map.put("position", 5);
            mGridArraylist.add(map);
        }
        if(isHaveFuctionECG){
            Map<String, Integer> map = new HashMap<>();
            map.put("imageid",R.drawable.fgm_home_setting_ecg);//设置它的图片
            map.put("position", 6);
            mGridArraylist.add(map);
        }


        Logger.t(TAG).i("mGridArraylist.size()="+mGridArraylist.size());
        return mGridArraylist.size();
    }

    /**
     * The grid index picks a map, and its "position" code picks the screen to open. For code 4,
     * having no WomenBean or a NONE status opens setup; otherwise it opens the detail screen. An
     * unknown code opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        int fuctionPosition = mGridArraylist.get(position).get("position");
        Intent intent=null;
        switch (fuctionPosition){
            case 0:
                intent=new Intent(mContext, HeartDetectActivity.class);
                break;
            case 1:
                intent=new Intent(mContext, BPDetectActivity.class);
                break;
            case 2:
                intent=new Intent(mContext, SPDetectActivity.class);
                break;
            case 3:
                intent=new Intent(mContext, FtgDetectActivity.class);
                break;
            case 4:
                WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                WomenStatus mWomenStatus=WomenStatus.NONE;
                if(womenBean!=null){
                    int value = womenBean.getWomenstatus();
                    mWomenStatus = WomenStatus.getStatusByValue(value);
                }
                if(mWomenStatus==WomenStatus.NONE){
                    intent=new Intent(mContext,SettingPerWomenActivity.class);
                }else {
                    intent=new Intent(mContext,WomenDetailActivity.class);
                }
                break;
            case 5:
                intent=new Intent(mContext,BreathDetectActivity.class);
                break;
            case 6:
                intent=new Intent(mContext,EcgDetectActivity.class);
                break;
            default:
                break;
        }
        if(intent!=null){
            startActivity(intent);
        }
    }

    /**
     * Resets all three tabs, highlights the tapped one, sets date and dayflag, and redraws.
     * updateAllView derives the same date from dayflag again.
     */
    @OnClick({R.id.fragment_home_tv_today,R.id.fragment_home_tv_yesterday,R.id.fragment_home_tv_beforeyesterday})
    public void onClickEvent(View view){
        todayTv.setTextColor(mColorUnseclect);
        yestodayTv.setTextColor(mColorUnseclect);
        beforeyesterdayTv.setTextColor(mColorUnseclect);

        moveImg0.setVisibility(View.INVISIBLE);
        moveImg1.setVisibility(View.INVISIBLE);
        moveImg2.setVisibility(View.INVISIBLE);

        int id = view.getId();
        switch (id){
            case R.id.fragment_home_tv_today:
                todayTv.setTextColor(mColorSeclect);
                moveImg0.setVisibility(View.VISIBLE);
                date= DateUtil.getToday();
                dayflag=today;
                break;
            case R.id.fragment_home_tv_yesterday:
                yestodayTv.setTextColor(mColorSeclect);
                moveImg1.setVisibility(View.VISIBLE);
                date=DateUtil.getOffsetDate(DateUtil.getToday(),-1);
                dayflag=yesterday;
                break;
            case R.id.fragment_home_tv_beforeyesterday:
                beforeyesterdayTv.setTextColor(mColorSeclect);
                moveImg2.setVisibility(View.VISIBLE);
                date=DateUtil.getOffsetDate(DateUtil.getToday(),-2);
                dayflag=beforyesterday;
                break;
            default:
                break;
        }
        updateAllView();
    }
    /**
     * Opens BLE scanning unless the tap comes within 1000 ms of the previous one.
     */
    @OnClick(R.id.fragment_home_disconnectview)
    public void disconnect(){
        if(!isFastClick()){
            startActivity(new Intent(mContext,BleScanActivity.class));
        }
    }
  /**
   * Recomputes date from dayflag, then opens the history screen for the tapped panel with date as
   * "day". For the older sleep protocol it passes the previous day, which matches the day
   * setSleepV0View reads. The cycle panel uses the same NONE rule as onItemClick.
   */
  @OnClick({R.id.fragment_home_lay_sport
        ,R.id.fragment_home_lay_sleep
        ,R.id.fragment_home_lay_heart
        ,R.id.fragment_home_lay_bp
        ,R.id.fragment_home_lay_spo2h
        ,R.id.fragment_home_lay_hrv
        ,R.id.fgm_detail_nodata
        ,R.id.fgm_detail_daystautus_next
        ,R.id.fragment_home_lay_ecg
        ,R.id.fragment_home_spo2hview
        ,R.id.fragment_home_precisionview})
    public void toHistoryView(View view){
        int id = view.getId();
        switch (dayflag){
            case 0:
                date=DateUtil.getToday();
                break;
            case 1:
                date=DateUtil.getOffsetDate(DateUtil.getToday(),-1);
                break;
            case 2:
                date=DateUtil.getOffsetDate(DateUtil.getToday(),-2);
                break;
            default:
                break;
        }

        switch (id){
            case R.id.fragment_home_lay_sport:
                Intent intent1 = new Intent(mContext, SportHistroyActivity.class);
                intent1.putExtra("day",date);
                startActivity(intent1);
                break;
            case R.id.fragment_home_precisionview:
            case R.id.fragment_home_lay_sleep:
                String datesleep=date;
                Intent intent = null;
                boolean supportPrecisionSleep=SpUtil.getBoolean(mContext, "precision_sleep_function",false);
                if(!supportPrecisionSleep){//非精准睡眠
                     datesleep = DateUtil.getOffsetDate(date, -1);
                     intent = new Intent(mContext, SleepHistroyActivity.class);
                }else {//精准睡眠
                     intent = new Intent(mContext, SleepV1HistroyActivity.class);
                }
                intent.putExtra("day",datesleep);
                startActivity(intent);
                break;
            case R.id.fragment_home_lay_heart:
                Intent intent2 = new Intent(mContext, HeartHistoryActivity.class);
                intent2.putExtra("day",date);
                startActivity(intent2);
                break;
            case R.id.fragment_home_lay_bp:
                Intent intent3 = new Intent(mContext, BPHistoryActivity.class);
                intent3.putExtra("day",date);
                startActivity(intent3);
                break;
            case R.id.fragment_home_spo2hview:
            case R.id.fragment_home_lay_spo2h:
                Intent intent4 = new Intent(mContext, AnalysisHistoryActivity.class);
                intent4.putExtra("day",date);
                startActivity(intent4);
                break;
            case R.id.fragment_home_lay_hrv:
                Intent intent6 = new Intent(mContext, HRVHistroyActivity.class);
                intent6.putExtra("day",date);
                startActivity(intent6);
                break;
            case R.id.fgm_detail_nodata:
            case R.id.fgm_detail_daystautus_next:
                WomenBean womenBean = SqlHelperUtil.getInstance(mContext).getWomen();
                WomenStatus mWomenStatus=WomenStatus.NONE;
                if(womenBean!=null){
                    int value = womenBean.getWomenstatus();
                     mWomenStatus = WomenStatus.getStatusByValue(value);
                }
                Intent intent5=null;
                if(mWomenStatus==WomenStatus.NONE){
                    intent5=new Intent(mContext,SettingPerWomenActivity.class);
                }else {
                    intent5=new Intent(mContext,WomenDetailActivity.class);
                }
                intent5.putExtra("day",date);
                startActivity(intent5);
                break;
            case R.id.fragment_home_lay_ecg:
                Intent intentEcg = new Intent(mContext, ECGHistoryActivity.class);
                intentEcg.putExtra("day",date);
                startActivity(intentEcg);
                break;
            default:
                break;
        }
    }

    /**
     * Registers on the activity's LocalBroadcastManager. It runs only on the first onCreateView,
     * so there is a single registration to undo in onDestroy.
     */
    private void registerLocalBroadCaster(){
        Logger.t(TAG).i("注册监听");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, getFilter());
    }
    private void unRegisterLocalBroadCaster(){
        Logger.t(TAG).i("取消监听");
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }

    /**
     * The action strings must match the senders exactly; a broadcast whose action is not listed
     * here never reaches mReceiver.
     */
    private IntentFilter getFilter(){
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("bbc_connecting_device_success");
        mIntentFilter.addAction("bbc_disconnected_device_success");
        mIntentFilter.addAction("original_date_update");
        mIntentFilter.addAction("read_current_sport_oprate");
        mIntentFilter.addAction("read_current_sport_sportmodel_oprate");
        mIntentFilter.addAction("read_device_data_start");
        mIntentFilter.addAction("read_device_data_finish");
        mIntentFilter.addAction("original_ecg_auto");
        return mIntentFilter;
    }
    /**
     * LocalBroadcastManager delivers on the main thread, so views are touched directly. Each
     * intent has one action, so at most one of these independent checks matches.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("bbc_connecting_device_success")){
                Logger.t(TAG).i("连接上了");
                showConnectStateView();
            }
            if(action.equals("bbc_disconnected_device_success")){
                Logger.t(TAG).i("断开了");
                showConnectStateView();
            }
            if(action.equals("original_date_update")){
                updateAllView();
            }
            // Parses the live step count from the "ble_cmd" bytes and saves it for today. The ring
            // changes only while the today tab is shown, and no animation runs. For example, 3000
            // steps with a goal of 6000 gives 0.5.
            if(action.equals("read_current_sport_oprate")){
                Logger.t(TAG).i("读取到当天的计步");
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int step = SportHandler.getSportByValue(data);
                saveSport(step, user);
                if(dayflag==today){
                    currentStep.setText(step + "");
                    if(user!=null){
                        String targetSteps = user.getTargetStep();
                        targetStep = BaseUtil.getFloatValue(targetSteps);
                    }else {
                        user=SqlHelperUtil.getUserbean(getContext());
                    }
                    float stepProgress=step/targetStep;
                    homeCircleView.setInnerProgress(stepProgress);
                }
            }

            // Sport-mode variant: steps, calories and distance all come from the same bytes and
            // are stored as parsed. The display follows the same rules as the plain step
            // broadcast.
            if(action.equals("read_current_sport_sportmodel_oprate")){
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int step = SportHandler.getSportModeStepByValue(data);
                int cal = SportHandler.getSportModeCalByValue(data);
                int dis = SportHandler.getSportModeDisByValue(data);
                saveSportSport(step, cal, dis, user);
                if(dayflag==today){
                    currentStep.setText(step + "");
                    if(user!=null){
                        String targetSteps = user.getTargetStep();
                        targetStep = BaseUtil.getFloatValue(targetSteps);
                    }else {
                        user=SqlHelperUtil.getUserbean(getContext());
                    }
                    float stepProgress=step/targetStep;
                    homeCircleView.setInnerProgress(stepProgress);
                }
            }

            // Sets the shared static flag on MainActivity and the local flag that switches
            // updateAllView to cached SpO2 and HRV, then shows the reading banner with a progress
            // bar.
            if(action.equals("read_device_data_start")){
                MainActivity.isReadTenMinuteData=true;
                isReadDataHomefrag=true;
                Logger.t(TAG).i("数据读取开始");
                mRelativelayoutReadState.setVisibility(View.VISIBLE);
                mReadStateTv.setText(mIsReading);
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if(action.equals("original_ecg_auto")){
                setEcgView();
            }
            // Clears both flags and shows the end text. The banner is hidden 2000 ms later through
            // a Handler on the receiving thread's looper.
            if(action.equals("read_device_data_finish")){
                Logger.t(TAG).i("数据读取结束");
                MainActivity.isReadTenMinuteData=false;
                isReadDataHomefrag=false;
                mReadStateTv.setText(mEndReading);
                mProgressBar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRelativelayoutReadState.setVisibility(View.GONE);
                    }
                },2000);

            }
        }
    };

    /**
     * Saves today's date, built from the system clock, with the given step count. The binding flag
     * defaults to false here, while getDefault uses true. Calories and distance are derived from
     * the stature field parsed as a float. If no user can be loaded, nothing is saved; a loaded
     * user is kept in the field for later calls.
     */
    private void saveSport(int stepCount, UserBean userbean){
        TimeBean mTimeBean = new TimeBean(TimeBean.getSysYear(),TimeBean.getSysMonth(),TimeBean.getSysDay());
        boolean  isBinder      = SpUtil.getBoolean(mContext, "ble_is_binder",false);
        String   mac           = SpUtil.getString(mContext, "ble_last_connect_address","");

        if(userbean==null){
            userbean=SqlHelperUtil.getUserbean(getContext());
            if(userbean!=null){
                user=userbean;
            }
        }

        if(userbean!=null){
            String account = userbean.getAccount();
            double calvalue=0;
            double disvalue=0;
            double height = 1;
            if(userbean!=null){
                String heightValue = userbean.getStature();
                height = BaseUtil.getFloatValue(heightValue);
            }
            boolean    kmisnew = SpUtil.getBoolean(mContext, "km_is_new",false);

            boolean mode = SpUtil.getBoolean(mContext, "fuction_sport_model",false);
            calvalue = SportUtil.getKcal1(stepCount, height,kmisnew);
            disvalue = SportUtil.getDistance3(stepCount, height);

            // The TimeBean is saved before the SportBean that refers to it.
            SportBean mSportBean = new SportBean(account, mTimeBean, stepCount, calvalue, disvalue, mac,isBinder);
            mTimeBean.save();
            mSportBean.save();
        }

    }
    /**
     * Stores device-supplied calories and distance instead of deriving them from height. Calories
     * are scaled by 1/10 to one position and distance by 1/1000 to three; for example, cal 1234
     * gives 123.4 and dis 2500 gives 2.5.
     */
    private void saveSportSport(int stepCount,int cal,int dis,UserBean userbean){
        TimeBean mTimeBean = new TimeBean(TimeBean.getSysYear(),TimeBean.getSysMonth(),TimeBean.getSysDay());
            boolean  isBinder      = SpUtil.getBoolean(mContext, "ble_is_binder",false);
            String   mac           = SpUtil.getString(mContext, "ble_last_connect_address","");

            if(userbean==null){
                userbean=SqlHelperUtil.getUserbean(getContext());
                if(userbean!=null){
                    user=userbean;
                }
            }

            if(userbean!=null){
                String account = userbean.getAccount();
                double calvalue=0;
                double disvalue=0;
                calvalue=BaseUtil.getPositionDouble(cal/10.0,1);
                disvalue=BaseUtil.getPositionDouble(dis/1000.0,3);
                SportBean mSportBean = new SportBean(account, mTimeBean, stepCount, calvalue, disvalue, mac,isBinder);
                mTimeBean.save();
                mSportBean.save();
            }
    }

    /**
     * Only calls the superclass. The root view and its bindings are kept so the next onCreateView
     * can reuse them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // The receiver is registered with the root view, which is kept across view cycles, so it is
    // released with the fragment.
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterLocalBroadCaster();
    }


    // Joins every final sleep block with the blocks that lead into it.
    private List<SleepInfoBean> getMergeSleepList(List<SleepInfoBean> sleeplistBlock){
        // End blocks are those whose next flag is not 1. An end block with laster 1 is extended
        // backwards: each block whose wake time equals the current start has its line prepended,
        // and its start time is taken over, while that block also has laster 1. For example, A
        // 22:00-00:30 and B 00:30-06:00 with laster 1 become B from 22:00 with line A+B. The beans
        // of the queried list are changed in place.
        List<SleepInfoBean> showSleepList =  new ArrayList<>();
    List<SleepInfoBean> endSleepList = findEndSleep(sleeplistBlock);
        if(!endSleepList.isEmpty()){
        for(SleepInfoBean endSleep:endSleepList){
            if(endSleep.getLaster()==1){//last==1
                SleepInfoBean nextSleep=endSleep;
                SleepInfoBean lastSleep=  findBeforeSleep(sleeplistBlock,nextSleep);
                Log.i(TAG," getMergeSleepList: nextSleep="+nextSleep);
                Log.i(TAG," getMergeSleepList: lastSleep="+lastSleep);
                // The lookup before the loop only decides whether the loop runs. Inside the loop,
                // the search is repeated from nextSleep, which moves to the block just joined.
                while (lastSleep!=null){//还有last
                    lastSleep=  findBeforeSleep(sleeplistBlock,nextSleep);
                    if(lastSleep==null){
                        break;
                    }
                    String sleepLine0 = lastSleep.getSleepLine();
                    String sleepLine1 = endSleep.getSleepLine();
                    endSleep.setSleepTime(lastSleep.getSleepTime());
                    endSleep.setSleepLine(sleepLine0+sleepLine1);
                    if(lastSleep.getLaster()!=1){
                        break;
                    }
                    nextSleep=lastSleep;
                }
                showSleepList.add(endSleep);
            }else{//没有last
                if(endSleep.getNext()==1){
                }else {
                    showSleepList.add(endSleep);
                }
            }
        }
    }
    return showSleepList;
}

    /**
     * Returns the first block whose wake time equals the given block's start time, or null if none
     * matches.
     */
    private SleepInfoBean findBeforeSleep(List<SleepInfoBean> sleeplistBlock, SleepInfoBean sleep) {
        TimeBean sleepTime = sleep.getSleepTime();
        for(SleepInfoBean bean:sleeplistBlock){
            TimeBean wakeTime = bean.getWakeTime();
            if(sameTime(sleepTime,wakeTime)){
                return bean;
            }
        }
        return null;
    }
    /**
     * Compares the database date-clock-second strings, so two times match only when they are equal
     * to the second.
     */
    private boolean sameTime(TimeBean sleepTime,TimeBean wakeTime){
        Logger.t(TAG).i("sameTime: "+sleepTime.getDateAndClockAndSecondForDb()+","+wakeTime.getDateAndClockAndSecondForDb());
        return sleepTime.getDateAndClockAndSecondForDb().equals(wakeTime.getDateAndClockAndSecondForDb());
    }
    /**
     * Keeps, in their original order, the blocks whose next flag is anything other than 1.
     */
    private List<SleepInfoBean> findEndSleep(List<SleepInfoBean> sleeplistBlock) {
        List<SleepInfoBean>     sleepInfoList =  new ArrayList<>();
        for(SleepInfoBean sleepInfoBean:sleeplistBlock){
            if(sleepInfoBean.getNext()!=1){
                sleepInfoList.add(sleepInfoBean);
            }
        }
        return sleepInfoList;
    }
    /**
     * Returns true when less than MIN_DELAY_TIME has passed since the previous call. lastClickTime
     * is updated on every call, including ones reported as fast, so steady taps 900 ms apart are
     * all rejected after the first.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
