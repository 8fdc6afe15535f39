/*
 * Connects a HomeFragment to the views of its inflated layout and removes those connections again.
 * The constructor looks up each required view by id from the source, casts it to the declared type
 * and stores it in the matching target field. It also installs click listeners that forward clicks
 * to the target's handler methods. Finally it copies colors and strings from the given Resources
 * into target fields. The eighteen clickable views are kept in private fields so that unbind can
 * remove their listeners. unbind then nulls the target's view fields, clears those views and drops
 * the target, so it may run only once per binding.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.view.BPView;
import com.zalveria.smartwatch.view.HeartRateView;
import com.zalveria.smartwatch.view.HomeCircleView;
import com.zalveria.smartwatch.view.MyGridView;
import com.zalveria.smartwatch.view.PrecisionSleepView;
import com.zalveria.smartwatch.view.SleepCustomView;
import com.zalveria.smartwatch.view.SportBarView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds one fragment instance; the type parameter lets the same binder work on subclasses of
 * HomeFragment, because each access goes through target's fields and methods as declared on
 * HomeFragment.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; unbind checks it for null to refuse a
   * second call.
   */
  protected T target;

  /**
   * This field and the seventeen after it each hold one view that received a click listener. They
   * exist only so unbind can set that view's listener back to null; clearing the listeners drops
   * the view's reference to the listener that calls the fragment.
   */
  private View headImgRightView;

  private View headTvCenterView;

  private View precisionView;

  private View bpLayView;

  private View disconnectView;

  private View spo2hLayView;

  private View spo2hView;

  private View heartLayView;

  private View daystautusVisableView;

  private View ecgLayView;

  private View detailNodataView;

  private View hrvLayView;

  private View daystautusNextView;

  private View todayTvView;

  private View yesterdayTvView;

  private View beforeyesterdayTvView;

  private View laySleepView;

  private View laySportView;

  /**
   * Does the whole binding eagerly, in layout order, and fails fast: findRequiredView and castView
   * throw if an id is missing or the view has another type. In that case no partial unbind is
   * possible, because no Unbinder is handed back. The theme is passed with res so that color
   * lookups resolve through the current theme.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or only a listener. Its value
    // is copied into the matching private field before the next lookup replaces it.
    View view;
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.homescrollview, "field 'mScrollView'", ScrollView.class);
    target.mHomeImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHomeImgLeft'", ImageView.class);
    // Looked up as a plain View first and cast afterwards, because the same view also needs a
    // listener. The description string names both the field and the method, so a missing
    // head_img_right produces an error message mentioning mHomeImgRight and showHistory together.
    view = finder.findRequiredView(source, R.id.head_img_right, "field 'mHomeImgRight' and method 'showHistory'");
    target.mHomeImgRight = finder.castView(view, R.id.head_img_right, "field 'mHomeImgRight'", ImageView.class);
    headImgRightView = view;
    // The anonymous listener captures the final constructor parameter target, not this.target.
    // Nulling this.target in unbind therefore does not cut the listener's link to the fragment;
    // only removing the listener from the view in unbind does that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHistory();
      }
    });
    // The header text view serves two roles, like the image above: it is stored as mHomeHeadTv and
    // it calls showdb on click, which takes no arguments.
    view = finder.findRequiredView(source, R.id.head_tv_center, "field 'mHomeHeadTv' and method 'showdb'");
    target.mHomeHeadTv = finder.castView(view, R.id.head_tv_center, "field 'mHomeHeadTv'", TextView.class);
    headTvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdb();
      }
    });
    // Plain lookups such as this one combine the find and the cast in one call, since these views
    // get no listener and need no local reference.
    target.currentStep = finder.findRequiredViewAsType(source, R.id.fragment_home_currnetStep, "field 'currentStep'", TextView.class);
    target.currentSleep = finder.findRequiredViewAsType(source, R.id.fragment_home_currnetSleep, "field 'currentSleep'", TextView.class);
    target.homeCircleView = finder.findRequiredViewAsType(source, R.id.fragment_home_maincircle, "field 'homeCircleView'", HomeCircleView.class);
    // The precision sleep view is the first of eleven views wired to toHistoryView. Each of them
    // passes the clicked view p0, so that one handler can tell which block was tapped, presumably
    // by its id.
    view = finder.findRequiredView(source, R.id.fragment_home_precisionview, "field 'homePreSleepView' and method 'toHistoryView'");
    target.homePreSleepView = finder.castView(view, R.id.fragment_home_precisionview, "field 'homePreSleepView'", PrecisionSleepView.class);
    precisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.homeSleepView = finder.findRequiredViewAsType(source, R.id.fragment_home_sleepview, "field 'homeSleepView'", SleepCustomView.class);
    target.sportBarView = finder.findRequiredViewAsType(source, R.id.fragment_home_sportview, "field 'sportBarView'", SportBarView.class);
    target.heartRateView = finder.findRequiredViewAsType(source, R.id.fragment_home_heartview, "field 'heartRateView'", HeartRateView.class);
    target.bpView = finder.findRequiredViewAsType(source, R.id.fragment_home_bpview, "field 'bpView'", BPView.class);
    target.mLasterHeartTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_time, "field 'mLasterHeartTimeTv'", TextView.class);
    target.mLaterheartTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart, "field 'mLaterheartTv'", TextView.class);
    target.mLaterBpTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbp_time, "field 'mLaterBpTimeTv'", TextView.class);
    target.mLaterBpTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterbp, "field 'mLaterBpTv'", TextView.class);
    target.sleepTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_sleeptime, "field 'sleepTimeTv'", TextView.class);
    target.sleepTimeTv1 = finder.findRequiredViewAsType(source, R.id.fragment_home_sleep_tv1, "field 'sleepTimeTv1'", TextView.class);
    // Bound without a type argument because the field is a plain View; no cast is needed and any
    // view type at this id is accepted.
    target.mBpviewLine = finder.findRequiredView(source, R.id.fragment_home_bpview_line, "field 'mBpviewLine'");
    // The blood pressure block layout is both stored and clickable; a click goes to the same
    // toHistoryView handler as the precision sleep view, with this layout as the argument.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_bp, "field 'mBpLinerview' and method 'toHistoryView'");
    target.mBpLinerview = finder.castView(view, R.id.fragment_home_lay_bp, "field 'mBpLinerview'", LinearLayout.class);
    bpLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    // The disconnect view forwards to disconnect, which takes no view argument, so its handler
    // cannot tell where the click came from and does not need to.
    view = finder.findRequiredView(source, R.id.fragment_home_disconnectview, "field 'mDisconnectView' and method 'disconnect'");
    target.mDisconnectView = finder.castView(view, R.id.fragment_home_disconnectview, "field 'mDisconnectView'", RelativeLayout.class);
    disconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnect();
      }
    });
    target.mLargestSprotTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lastsport, "field 'mLargestSprotTv'", TextView.class);
    target.mLargestSprotTv1 = finder.findRequiredViewAsType(source, R.id.fragment_home_sport_tv1, "field 'mLargestSprotTv1'", TextView.class);
    target.mLargestSprotTv2 = finder.findRequiredViewAsType(source, R.id.fragment_home_sport_tv2, "field 'mLargestSprotTv2'", TextView.class);
    target.mLargestSprotTv3 = finder.findRequiredViewAsType(source, R.id.fragment_home_sport_tv3, "field 'mLargestSprotTv3'", TextView.class);
    target.mSporLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_sport, "field 'mSporLasterLay'", LinearLayout.class);
    target.mHeartLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_heart, "field 'mHeartLasterLay'", LinearLayout.class);
    target.mBPLasterLay = finder.findRequiredViewAsType(source, R.id.fragment_home_lastlay_bp, "field 'mBPLasterLay'", LinearLayout.class);
    // Both the SpO2 block layout and its chart below are clickable and route to toHistoryView. A
    // tap on the chart therefore reaches the handler with the chart view as p0, not the
    // surrounding layout.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_spo2h, "field 'mSpo2hLasterlayout' and method 'toHistoryView'");
    target.mSpo2hLasterlayout = finder.castView(view, R.id.fragment_home_lay_spo2h, "field 'mSpo2hLasterlayout'", LinearLayout.class);
    spo2hLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mSpo2hLine = finder.findRequiredView(source, R.id.fragment_home_spo2hview_line, "field 'mSpo2hLine'");
    // The chart is cast to LineChart from the charting library; if the layout held another view
    // type at this id, castView would throw while binding.
    view = finder.findRequiredView(source, R.id.fragment_home_spo2hview, "field 'mChartViewSpo2h' and method 'toHistoryView'");
    target.mChartViewSpo2h = finder.castView(view, R.id.fragment_home_spo2hview, "field 'mChartViewSpo2h'", LineChart.class);
    spo2hView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mAverSpo2hTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h, "field 'mAverSpo2hTv'", TextView.class);
    // These three views make up the reading-state row: a container, its text and a progress bar.
    // They are bound without listeners, and the fragment drives them only through these fields.
    target.mRelativelayoutReadState = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate, "field 'mRelativelayoutReadState'", LinearLayout.class);
    target.mReadStateTv = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate_tv, "field 'mReadStateTv'", TextView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.fragment_home_readstate_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mHeartLine = finder.findRequiredView(source, R.id.fragment_home_heartview_line, "field 'mHeartLine'");
    // The heart rate block layout, a further toHistoryView source; mHeartLine just above is a
    // plain View and is not clickable.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_heart, "field 'mLineartHeart' and method 'toHistoryView'");
    target.mLineartHeart = finder.castView(view, R.id.fragment_home_lay_heart, "field 'mLineartHeart'", LinearLayout.class);
    heartLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mFuctionLine = finder.findRequiredView(source, R.id.fragment_home_function_line, "field 'mFuctionLine'");
    target.mLayoutFunction = finder.findRequiredViewAsType(source, R.id.fgm_home_functionlayout, "field 'mLayoutFunction'", LinearLayout.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.fgm_homefunction_gridview, "field 'gridview'", MyGridView.class);
    target.mWomanDayLinearLayout = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_bg, "field 'mWomanDayLinearLayout'", LinearLayout.class);
    target.mWomanDayText = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_day, "field 'mWomanDayText'", TextView.class);
    // This layout calls showDay without passing the view. It is separate from
    // fgm_detail_daystautus_next further down, which routes to toHistoryView instead.
    view = finder.findRequiredView(source, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable' and method 'showDay'");
    target.mWomanVisable = finder.castView(view, R.id.fgm_detail_daystautus_visable, "field 'mWomanVisable'", LinearLayout.class);
    daystautusVisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDay();
      }
    });
    target.mWomanViableImg = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_img, "field 'mWomanViableImg'", ImageView.class);
    target.mWomanDaynumber = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_number, "field 'mWomanDaynumber'", TextView.class);
    target.mWomanDaystatus = finder.findRequiredViewAsType(source, R.id.fgm_detail_daystautus_status, "field 'mWomanDaystatus'", TextView.class);
    target.mEcgNodata = finder.findRequiredViewAsType(source, R.id.ecg_nodata, "field 'mEcgNodata'", TextView.class);
    target.mECGline = finder.findRequiredView(source, R.id.fragment_home_ecg_line, "field 'mECGline'");
    // The ECG block layout follows the same pattern as the other history blocks: the field is
    // stored, the view is kept for unbind, and clicks are passed on with the view.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_ecg, "field 'mECGLayout' and method 'toHistoryView'");
    target.mECGLayout = finder.castView(view, R.id.fragment_home_lay_ecg, "field 'mECGLayout'", LinearLayout.class);
    ecgLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mWomanline = finder.findRequiredView(source, R.id.home_lay_woman_line, "field 'mWomanline'");
    target.mWomanLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_lay_woman, "field 'mWomanLayout'", LinearLayout.class);
    // A TextView, not a layout, is a toHistoryView source here, so the handler may receive a
    // TextView as p0 as well as the layouts and the chart.
    view = finder.findRequiredView(source, R.id.fgm_detail_nodata, "field 'mWomanNodata' and method 'toHistoryView'");
    target.mWomanNodata = finder.castView(view, R.id.fgm_detail_nodata, "field 'mWomanNodata'", TextView.class);
    detailNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mHrvLine = finder.findRequiredView(source, R.id.fragment_home_hrvview_line, "field 'mHrvLine'");
    // The HRV layout is clickable, while its chart mChartViewHRV is bound without a listener. This
    // differs from the SpO2 block, where the chart itself also takes clicks.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_hrv, "field 'mHrvLayout' and method 'toHistoryView'");
    target.mHrvLayout = finder.castView(view, R.id.fragment_home_lay_hrv, "field 'mHrvLayout'", LinearLayout.class);
    hrvLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    target.mChartViewHRV = finder.findRequiredViewAsType(source, R.id.fragment_home_hrvview, "field 'mChartViewHRV'", LineChart.class);
    target.mLastHRV = finder.findRequiredViewAsType(source, R.id.fragment_home_laster_hrv, "field 'mLastHRV'", TextView.class);
    target.mLastHRVvalue = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterhrvvalue, "field 'mLastHRVvalue'", TextView.class);
    // These header images and the ECG text views below are display-only bindings; none of them
    // gets a listener or a private field.
    target.mImgSport = finder.findRequiredViewAsType(source, R.id.fgm_headimg_sport, "field 'mImgSport'", ImageView.class);
    target.mImgSleep = finder.findRequiredViewAsType(source, R.id.fgm_headimg_sleep, "field 'mImgSleep'", ImageView.class);
    target.mImgHeart = finder.findRequiredViewAsType(source, R.id.fgm_headimg_heart, "field 'mImgHeart'", ImageView.class);
    target.mImgSp02h = finder.findRequiredViewAsType(source, R.id.fgm_headimg_spo2h, "field 'mImgSp02h'", ImageView.class);
    target.mEcgLasterTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterecg_time, "field 'mEcgLasterTimeTv'", TextView.class);
    target.mEcgTextTimeTv = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterecg_value, "field 'mEcgTextTimeTv'", TextView.class);
    target.mEcgHeartTv = finder.findRequiredViewAsType(source, R.id.ecg_heart_tv, "field 'mEcgHeartTv'", TextView.class);
    target.mEcgHeartUpdownTv = finder.findRequiredViewAsType(source, R.id.ecg_heart_updown, "field 'mEcgHeartUpdownTv'", TextView.class);
    target.mEcgQtTv = finder.findRequiredViewAsType(source, R.id.ecg_qt_tv, "field 'mEcgQtTv'", TextView.class);
    target.mEcgQtUpdownTv = finder.findRequiredViewAsType(source, R.id.ecg_qt_updown, "field 'mEcgQtUpdownTv'", TextView.class);
    target.mEcgHrvTv = finder.findRequiredViewAsType(source, R.id.ecg_hrv_tv, "field 'mEcgHrvTv'", TextView.class);
    target.mEcgHrvUpdownTv = finder.findRequiredViewAsType(source, R.id.ecg_hrv_updown, "field 'mEcgHrvUpdownTv'", TextView.class);
    target.mRelativelayout = finder.findRequiredViewAsType(source, R.id.fragment_home_tv, "field 'mRelativelayout'", RelativeLayout.class);
    target.mHomeLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHomeLayout'", RelativeLayout.class);
    target.mLasterHeartTimeTv0 = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterheart_heart, "field 'mLasterHeartTimeTv0'", TextView.class);
    target.mAverSpo2hTvTime = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h_time, "field 'mAverSpo2hTvTime'", TextView.class);
    target.mAverSpo2hTvspo2h = finder.findRequiredViewAsType(source, R.id.fragment_home_lasterspo2h_spo2h, "field 'mAverSpo2hTvspo2h'", TextView.class);
    // The day-status next layout routes to toHistoryView, whereas the day-status visable layout
    // bound earlier calls showDay. Both fields sit in the same group of views.
    view = finder.findRequiredView(source, R.id.fgm_detail_daystautus_next, "field 'mDetailDayRealayout' and method 'toHistoryView'");
    target.mDetailDayRealayout = finder.castView(view, R.id.fgm_detail_daystautus_next, "field 'mDetailDayRealayout'", RelativeLayout.class);
    daystautusNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    // The today, yesterday and before-yesterday labels share one handler, onClickEvent, which
    // receives the tapped label. The handler must compare p0 with todayTv, yestodayTv or
    // beforeyesterdayTv, or check its id, to know which day was chosen.
    view = finder.findRequiredView(source, R.id.fragment_home_tv_today, "field 'todayTv' and method 'onClickEvent'");
    target.todayTv = finder.castView(view, R.id.fragment_home_tv_today, "field 'todayTv'", TextView.class);
    todayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The field keeps its own spelling yestodayTv, while the id and the private view field use
    // yesterday. The description string follows the field name, so error messages will read
    // yestodayTv.
    view = finder.findRequiredView(source, R.id.fragment_home_tv_yesterday, "field 'yestodayTv' and method 'onClickEvent'");
    target.yestodayTv = finder.castView(view, R.id.fragment_home_tv_yesterday, "field 'yestodayTv'", TextView.class);
    yesterdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_home_tv_beforeyesterday, "field 'beforeyesterdayTv' and method 'onClickEvent'");
    target.beforeyesterdayTv = finder.castView(view, R.id.fragment_home_tv_beforeyesterday, "field 'beforeyesterdayTv'", TextView.class);
    beforeyesterdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Three image views are bound display-only at the end of the view lookups; they get no
    // listener and no private field.
    target.moveImg0 = finder.findRequiredViewAsType(source, R.id.fragment_home_move0, "field 'moveImg0'", ImageView.class);
    target.moveImg1 = finder.findRequiredViewAsType(source, R.id.fragment_home_move1, "field 'moveImg1'", ImageView.class);
    target.moveImg2 = finder.findRequiredViewAsType(source, R.id.fragment_home_move2, "field 'moveImg2'", ImageView.class);
    // Bound only for the click: HomeFragment gets no field for this layout, so unbind has no
    // target field to null for it. It still clears the listener through laySleepView.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_sleep, "method 'toHistoryView'");
    laySleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    // Like the sleep layout, the sport layout is listener-only and is referenced afterwards only
    // through laySportView.
    view = finder.findRequiredView(source, R.id.fragment_home_lay_sport, "method 'toHistoryView'");
    laySportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistoryView(p0);
      }
    });
    // Resource values are read last, after all view lookups succeed. Utils.getColor takes the
    // theme so that theme-dependent colors resolve; the result is a packed int stored directly in
    // the fragment.
    target.noDataColor = Utils.getColor(res, theme, R.color.app_color_helper_sp);
    target.noDataHRVColor = Utils.getColor(res, theme, R.color.app_color_helper_hrv);
    target.mColorUnseclect = Utils.getColor(res, theme, R.color.fragment_home_day_tv_unseclet);
    target.mColorSeclect = Utils.getColor(res, theme, R.color.fragment_home_day_tv_seclet);
    // Strings are copied once at bind time from res. They keep the language active when binding
    // happened until a new binding is made, and unbind leaves them and the color ints in place.
    target.mStrHomeTitle = res.getString(R.string.main_tab_home);
    target.mStrLaster = res.getString(R.string.fgm_home_block_bpm_laster);
    target.mStrSleep = res.getString(R.string.head_title_history_sleeps);
    target.stringNoData = res.getString(R.string.command_nodata);
    target.mIsReading = res.getString(R.string.home_fgm_isreading);
    target.mEndReading = res.getString(R.string.home_fgm_endreading);
  }

  /**
   * Reverses the constructor in two passes: first the target's view fields, then the listeners on
   * the kept views. It finally clears target, so this method works only on a binding that has not
   * been unbound.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed clear, finds target null and throws instead of
    // touching views whose private fields are already null and would raise a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field assigned in the constructor is reset here, so the fragment no longer holds
    // views of a destroyed layout. Adding a bound field to the constructor without adding it here
    // would leave that view referenced after unbind.
    target.mScrollView = null;
    target.mHomeImgLeft = null;
    target.mHomeImgRight = null;
    target.mHomeHeadTv = null;
    target.currentStep = null;
    target.currentSleep = null;
    target.homeCircleView = null;
    target.homePreSleepView = null;
    target.homeSleepView = null;
    target.sportBarView = null;
    target.heartRateView = null;
    target.bpView = null;
    target.mLasterHeartTimeTv = null;
    target.mLaterheartTv = null;
    target.mLaterBpTimeTv = null;
    target.mLaterBpTv = null;
    target.sleepTimeTv = null;
    target.sleepTimeTv1 = null;
    target.mBpviewLine = null;
    target.mBpLinerview = null;
    target.mDisconnectView = null;
    target.mLargestSprotTv = null;
    target.mLargestSprotTv1 = null;
    target.mLargestSprotTv2 = null;
    target.mLargestSprotTv3 = null;
    target.mSporLasterLay = null;
    target.mHeartLasterLay = null;
    target.mBPLasterLay = null;
    target.mSpo2hLasterlayout = null;
    target.mSpo2hLine = null;
    target.mChartViewSpo2h = null;
    target.mAverSpo2hTv = null;
    target.mRelativelayoutReadState = null;
    target.mReadStateTv = null;
    target.mProgressBar = null;
    target.mHeartLine = null;
    target.mLineartHeart = null;
    target.mFuctionLine = null;
    target.mLayoutFunction = null;
    target.gridview = null;
    target.mWomanDayLinearLayout = null;
    target.mWomanDayText = null;
    target.mWomanVisable = null;
    target.mWomanViableImg = null;
    target.mWomanDaynumber = null;
    target.mWomanDaystatus = null;
    target.mEcgNodata = null;
    target.mECGline = null;
    target.mECGLayout = null;
    target.mWomanline = null;
    target.mWomanLayout = null;
    target.mWomanNodata = null;
    target.mHrvLine = null;
    target.mHrvLayout = null;
    target.mChartViewHRV = null;
    target.mLastHRV = null;
    target.mLastHRVvalue = null;
    target.mImgSport = null;
    target.mImgSleep = null;
    target.mImgHeart = null;
    target.mImgSp02h = null;
    target.mEcgLasterTimeTv = null;
    target.mEcgTextTimeTv = null;
    target.mEcgHeartTv = null;
    target.mEcgHeartUpdownTv = null;
    target.mEcgQtTv = null;
    target.mEcgQtUpdownTv = null;
    target.mEcgHrvTv = null;
    target.mEcgHrvUpdownTv = null;
    target.mRelativelayout = null;
    target.mHomeLayout = null;
    target.mLasterHeartTimeTv0 = null;
    target.mAverSpo2hTvTime = null;
    target.mAverSpo2hTvspo2h = null;
    target.mDetailDayRealayout = null;
    target.todayTv = null;
    target.yestodayTv = null;
    target.beforeyesterdayTv = null;
    target.moveImg0 = null;
    target.moveImg1 = null;
    target.moveImg2 = null;

    // Each listener holds the captured target, so leaving it on the view would keep the fragment
    // reachable through the view tree. Every kept view is detached and then its private field is
    // nulled, including the two listener-only layouts that have no target field.
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
    headTvCenterView.setOnClickListener(null);
    headTvCenterView = null;
    precisionView.setOnClickListener(null);
    precisionView = null;
    bpLayView.setOnClickListener(null);
    bpLayView = null;
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    spo2hLayView.setOnClickListener(null);
    spo2hLayView = null;
    spo2hView.setOnClickListener(null);
    spo2hView = null;
    heartLayView.setOnClickListener(null);
    heartLayView = null;
    daystautusVisableView.setOnClickListener(null);
    daystautusVisableView = null;
    ecgLayView.setOnClickListener(null);
    ecgLayView = null;
    detailNodataView.setOnClickListener(null);
    detailNodataView = null;
    hrvLayView.setOnClickListener(null);
    hrvLayView = null;
    daystautusNextView.setOnClickListener(null);
    daystautusNextView = null;
    todayTvView.setOnClickListener(null);
    todayTvView = null;
    yesterdayTvView.setOnClickListener(null);
    yesterdayTvView = null;
    beforeyesterdayTvView.setOnClickListener(null);
    beforeyesterdayTvView = null;
    laySleepView.setOnClickListener(null);
    laySleepView = null;
    laySportView.setOnClickListener(null);
    laySportView = null;

    // Cleared last, after both passes succeed, so that the null check at the top of unbind marks
    // this binding as used.
    this.target = null;
  }
}
