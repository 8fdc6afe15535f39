/*
 * Binds the analysis history screen's layout to its activity: the constructor finds each required
 * view by id, stores it on the target's fields, attaches click handlers that call the target's
 * methods, and copies colors and strings from resources onto the target. The views that get a
 * handler are also kept in this binder's own fields, because unbind later needs them to detach
 * those listeners. Construction must happen after the layout is in place, since every lookup is
 * required. unbind undoes the work in reverse: it clears the target's view fields, then removes
 * and drops each stored listener view.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Generic over the activity type, so the same binder can serve AnalysisHistoryActivity or a
 * subclass, with the target typed as T for every field write and handler call.
 */
public class AnalysisHistoryActivity_ViewBinding<T extends AnalysisHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field here holds a view that received a click listener in the constructor, and nothing
   * else; views bound only to target fields are not kept, because unbind has no listener to remove
   * from them.
   */
  private View rightImgView;
  private View breathbreakView;
  private View moreView;
  private View calendarView;
  private View startView;
  private View osahsGlossaryView;
  private View breathbreakGlossaryView;
  private View oxygenGlossaryView;
  private View breathGlossaryView;
  private View lowoxygenGlossaryView;
  private View heartGlossaryView;
  private View ratevGlossaryView;
  private View sleepGlossaryView;
  private View lowremainGlossaryView;
  private View sleepbreathGlossaryView;
  private View leftView;
  private View spo2hListView;
  private View heartListView;
  private View sleepListView;
  private View ratevListView;
  private View beathListView;
  private View lowspListView;

  /**
   * res and theme are used only at the end, to resolve colors and strings. Every view lookup
   * before that is required, so a layout missing any of these ids fails construction instead of
   * leaving a null field.
   */
  public AnalysisHistoryActivity_ViewBinding(T target, Finder finder, Object source, Resources res,
      Resources.Theme theme) {
    // The base binding runs first, so the views and state it handles are bound before this
    // subclass adds its own.
    super(target, finder, source);

    // findRequiredViewAsType does the lookup and the cast in one call; the quoted description is
    // what the failure message reports if the id is absent or the view has another type.
    target.scrollview = finder.findRequiredViewAsType(source, R.id.ananly_scroll_view, "field 'scrollview'", ScrollView.class);
    // One local is reused for every view that needs both a field and a listener, or only a
    // listener; its current value is copied into a dedicated field before the next lookup
    // overwrites it.
    View view;
    // The description names both the field and the handler method, so a lookup failure here
    // reports both bindings that depend on this one id.
    view = finder.findRequiredView(source, R.id.analysis_list_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    // castView reuses the view already found instead of searching again, checking only that it is
    // an ImageView.
    target.mDayRightImg = finder.castView(view, R.id.analysis_list_top_right, "field 'mDayRightImg'", ImageView.class);
    // Kept so unbind can detach the listener set just below; without this the listener would stay
    // attached after unbind.
    rightImgView = view;
    // The library's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one. That guard is shared across these listeners, so
    // two quick taps on different views run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called on the target captured by the constructor; once unbind removes this listener, the
        // method can no longer be reached through this view.
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.analy_spo2h_breathbreak, "field 'mAnalyBreathbreakLayout' and method 'toAnalyRemainBreathbreak'");
    target.mAnalyBreathbreakLayout = finder.castView(view, R.id.analy_spo2h_breathbreak, "field 'mAnalyBreathbreakLayout'", RelativeLayout.class);
    breathbreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAnalyRemainBreathbreak();
      }
    });
    // From here to the next handler, views are only stored on the target: no listener is attached,
    // so none of them is kept in a binder field.
    target.mAnalyLowRemainLayout = finder.findRequiredViewAsType(source, R.id.analy_spo2h_low_remain, "field 'mAnalyLowRemainLayout'", RelativeLayout.class);
    target.mAnalysisDateTv = finder.findRequiredViewAsType(source, R.id.analysis_list_top_date, "field 'mAnalysisDateTv'", TextView.class);
    target.mChartViewSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_chartview_spo2h, "field 'mChartViewSpo2h'", LineChart.class);
    target.mChartViewHeart = finder.findRequiredViewAsType(source, R.id.analysis_chartview_heart, "field 'mChartViewHeart'", LineChart.class);
    target.mChartViewSleep = finder.findRequiredViewAsType(source, R.id.analysis_chartview_sleep, "field 'mChartViewSleep'", LineChart.class);
    target.mChartViewRateVariation = finder.findRequiredViewAsType(source, R.id.analysis_chartview_rate_variation, "field 'mChartViewRateVariation'", LineChart.class);
    target.mChartViewBreath = finder.findRequiredViewAsType(source, R.id.analysis_chartview_breath, "field 'mChartViewBreath'", LineChart.class);
    target.mChartViewLowspo2h = finder.findRequiredViewAsType(source, R.id.analysis_chartview_lowspo2h, "field 'mChartViewLowspo2h'", LineChart.class);
    target.spo2hTitile = finder.findRequiredViewAsType(source, R.id.analysis_chartview_title_spo2h, "field 'spo2hTitile'", TextView.class);
    target.tipSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_tip_spo2h, "field 'tipSpo2h'", TextView.class);
    target.tipHeart = finder.findRequiredViewAsType(source, R.id.analysis_tip_heart, "field 'tipHeart'", TextView.class);
    target.tipSleep = finder.findRequiredViewAsType(source, R.id.analysis_tip_sleep, "field 'tipSleep'", TextView.class);
    target.tipRatev = finder.findRequiredViewAsType(source, R.id.analysis_tip_ratev, "field 'tipRatev'", TextView.class);
    target.tipBeath = finder.findRequiredViewAsType(source, R.id.analysis_tip_beath, "field 'tipBeath'", TextView.class);
    target.tipLowsp = finder.findRequiredViewAsType(source, R.id.analysis_tip_lowsp, "field 'tipLowsp'", TextView.class);
    // The detail-more text is both a field and a click target, so it follows the same find, cast,
    // keep and listen sequence as the header image above.
    view = finder.findRequiredView(source, R.id.analysis_layout_repo_detail_more, "field 'tipDetailMore' and method 'onClickMore'");
    target.tipDetailMore = finder.castView(view, R.id.analysis_layout_repo_detail_more, "field 'tipDetailMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // The three layouts below are stored for the activity to use and get no listener here.
    target.repoLayout = finder.findRequiredViewAsType(source, R.id.analysis_layout_repo, "field 'repoLayout'", LinearLayout.class);
    target.chartLayout = finder.findRequiredViewAsType(source, R.id.analysis_other_chart, "field 'chartLayout'", LinearLayout.class);
    target.repoDetailLayout = finder.findRequiredViewAsType(source, R.id.analysis_layout_repo_detail, "field 'repoDetailLayout'", LinearLayout.class);
    target.mLinearyoutView = finder.findRequiredViewAsType(source, R.id.main_list_content_spo2h, "field 'mLinearyoutView'", LinearLayout.class);
    target.mBreathBreakTime = finder.findRequiredViewAsType(source, R.id.breathbreak_time, "field 'mBreathBreakTime'", TextView.class);
    target.mBreathBreakTimeCount = finder.findRequiredViewAsType(source, R.id.breathbreak_time_count, "field 'mBreathBreakTimeCount'", TextView.class);
    target.mAveSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_spo2h, "field 'mAveSpo2h'", TextView.class);
    target.mAveBeath = finder.findRequiredViewAsType(source, R.id.analysis_ave_beath, "field 'mAveBeath'", TextView.class);
    target.mAveLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_ave_lowspo2h, "field 'mAveLpo2h'", TextView.class);
    target.mAveHeart = finder.findRequiredViewAsType(source, R.id.analysis_ave_heart, "field 'mAveHeart'", TextView.class);
    target.mAvelpSleep = finder.findRequiredViewAsType(source, R.id.analysis_ave_sleep, "field 'mAvelpSleep'", TextView.class);
    target.mAvelpRatev = finder.findRequiredViewAsType(source, R.id.analysis_ave_ratev, "field 'mAvelpRatev'", TextView.class);
    target.mItemBeath = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_beath, "field 'mItemBeath'", TextView.class);
    target.mItemSleep = finder.findRequiredViewAsType(source, R.id.analysis_repo_item_sleep, "field 'mItemSleep'", TextView.class);
    target.mHighSpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_spo2h, "field 'mHighSpo2h'", TextView.class);
    target.mHighBeath = finder.findRequiredViewAsType(source, R.id.analysis_high_beath, "field 'mHighBeath'", TextView.class);
    target.mHighLpo2h = finder.findRequiredViewAsType(source, R.id.analysis_high_lowspo2h, "field 'mHighLpo2h'", TextView.class);
    target.mHighHeart = finder.findRequiredViewAsType(source, R.id.analysis_high_heart, "field 'mHighHeart'", TextView.class);
    target.mHighlpSleep = finder.findRequiredViewAsType(source, R.id.analysis_high_sleep, "field 'mHighlpSleep'", TextView.class);
    target.mHighRatev = finder.findRequiredViewAsType(source, R.id.analysis_high_ratev, "field 'mHighRatev'", TextView.class);
    // The toggle is bound by type only; this binder attaches no listener to it, so any reaction to
    // its state is outside this constructor.
    target.mRemainToggle = finder.findRequiredViewAsType(source, R.id.low_remain_toggle, "field 'mRemainToggle'", ToggleButton.class);
    target.mRemainTv = finder.findRequiredViewAsType(source, R.id.low_remain_tv, "field 'mRemainTv'", TextView.class);
    target.mSleepbreathTv = finder.findRequiredViewAsType(source, R.id.sleepbreathbreak_tv, "field 'mSleepbreathTv'", TextView.class);
    target.mOsashsTv = finder.findRequiredViewAsType(source, R.id.analysis_repo_osashs_value, "field 'mOsashsTv'", TextView.class);
    target.sbStatusTv = finder.findRequiredViewAsType(source, R.id.sbbr_tv_status, "field 'sbStatusTv'", TextView.class);
    target.sbTv = finder.findRequiredViewAsType(source, R.id.sbbr_tv, "field 'sbTv'", TextView.class);
    // The calendar icon becomes both a target field and a click target, like the header image and
    // detail-more view.
    view = finder.findRequiredView(source, R.id.analysis_list_top_clendar, "field 'mCalendarView' and method 'onClickClendar'");
    target.mCalendarView = finder.castView(view, R.id.analysis_list_top_clendar, "field 'mCalendarView'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });
    // This view is bound for its handler only: the description names a method but no field, so the
    // target gets no reference and only startView keeps it.
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClickStart'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
    // Ten glossary views, from here to the left arrow, all call the same showGlossary method and
    // pass the clicked view. That method must tell them apart by the view it receives, for example
    // by its id.
    view = finder.findRequiredView(source, R.id.glossary_osahs, "method 'showGlossary'");
    osahsGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, forwarded unchanged so showGlossary can see which
        // glossary entry was tapped.
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_breathbreak, "method 'showGlossary'");
    breathbreakGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_oxygen, "method 'showGlossary'");
    oxygenGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_breath, "method 'showGlossary'");
    breathGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_lowoxygen, "method 'showGlossary'");
    lowoxygenGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_heart, "method 'showGlossary'");
    heartGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_ratevarable, "method 'showGlossary'");
    ratevGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_sleep, "method 'showGlossary'");
    sleepGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_lowremain, "method 'showGlossary'");
    lowremainGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.glossary_sleepbreathbreak, "method 'showGlossary'");
    sleepbreathGlossaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGlossary(p0);
      }
    });
    // The left arrow is bound for its handler only, like the start view, and has no matching field
    // on the target.
    view = finder.findRequiredView(source, R.id.analysis_list_top_left, "method 'onClickLeft'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    // Six list views, from here to the end of the handlers, all share showList and pass the
    // clicked view, so that method chooses the metric from the view it gets.
    view = finder.findRequiredView(source, R.id.histroy_list_spo2h, "method 'showList'");
    spo2hListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with the glossary handlers, the clicked view itself is the only input that
        // distinguishes the six list entries.
        target.showList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_list_heart, "method 'showList'");
    heartListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_list_sleep, "method 'showList'");
    sleepListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_list_ratev, "method 'showList'");
    ratevListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_list_beath, "method 'showList'");
    beathListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_list_lowsp, "method 'showList'");
    lowspListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });

    // Colors are resolved through the library helper with the theme, so a theme-dependent color
    // resource gives the value for the theme passed in.
    target.headbackcolor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
    target.colorRed = Utils.getColor(res, theme, R.color.analysis_breath_arrowColor);
    target.colorWhite = Utils.getColor(res, theme, R.color.white);
    // Strings are read once at bind time; the target keeps fixed copies rather than resource ids.
    target.mStrHeadTitle = res.getString(R.string.analysis_history_title);
    target.unDisconnect = res.getString(R.string.command_ble_device_disconnect);
    target.unSupport = res.getString(R.string.unsupport_function);
    target.spo2hStr = res.getString(R.string.alalysis_tilte_item_spo2h);
    target.breathBreakStr = res.getString(R.string.title_item_breathbreak);
    target.stateNormal = res.getString(R.string.alalysis_state_normal);
    target.stateLittle = res.getString(R.string.alalysis_state_little);
    target.stateError = res.getString(R.string.alalysis_state_error);
    target.stateCalm = res.getString(R.string.alalysis_state_calm);
    target.stateMulSport = res.getString(R.string.alalysis_state_mulsport);
    target.stateMulMulSport = res.getString(R.string.alalysis_state_mulmulsport);
    target.stateLow = res.getString(R.string.alalysis_state_low);
    target.stateHigh = res.getString(R.string.alalysis_state_high);
    target.timeMin = res.getString(R.string.analysis_time_min);
    target.stringNoData = res.getString(R.string.command_nodata);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrmore = res.getString(R.string.bleconnected_title_more);
    target.mStrPickup = res.getString(R.string.bleconnected_title_pickup);
    target.times = res.getString(R.string.analysis_list_time);
    // The four OSA severity labels are read here; Normal reads the same resource as stateNormal
    // above, so the two fields hold equal text.
    target.Severe = res.getString(R.string.alalysis_state_osa_heavy);
    target.middle = res.getString(R.string.alalysis_state_osa_middle);
    target.litter = res.getString(R.string.alalysis_state_osa_little);
    target.Normal = res.getString(R.string.alalysis_state_normal);
    target.mSettingSuccess = res.getString(R.string.command_setting_success);
    target.mSettingFail = res.getString(R.string.command_setting_fail);
    // mOpen and mClose are the last values copied; the target gets no further fields from this
    // binder.
    target.mOpen = res.getString(R.string.ai_screenlight_open);
    target.mClose = res.getString(R.string.ai_screenlight_close);
  }

  /**
   * Releases what the constructor bound. Only view fields are cleared on the target; the colors
   * and strings copied there stay set.
   */
  @Override
  public void unbind() {
    // Copies the target before the base unbind runs, so the clearing below still has it whatever
    // the base class does to its own reference.
    T target = this.target;

    // The base unbind runs before this class clears its own views, the reverse of the constructor,
    // which bound the base first.
    super.unbind();

    // Clearing these fields lets the activity drop its view references once unbound; any later use
    // of them on the target would find null.
    target.scrollview = null;
    target.mDayRightImg = null;
    target.mAnalyBreathbreakLayout = null;
    target.mAnalyLowRemainLayout = null;
    target.mAnalysisDateTv = null;
    target.mChartViewSpo2h = null;
    target.mChartViewHeart = null;
    target.mChartViewSleep = null;
    target.mChartViewRateVariation = null;
    target.mChartViewBreath = null;
    target.mChartViewLowspo2h = null;
    target.spo2hTitile = null;
    target.tipSpo2h = null;
    target.tipHeart = null;
    target.tipSleep = null;
    target.tipRatev = null;
    target.tipBeath = null;
    target.tipLowsp = null;
    target.tipDetailMore = null;
    target.repoLayout = null;
    target.chartLayout = null;
    target.repoDetailLayout = null;
    target.mLinearyoutView = null;
    target.mBreathBreakTime = null;
    target.mBreathBreakTimeCount = null;
    target.mAveSpo2h = null;
    target.mAveBeath = null;
    target.mAveLpo2h = null;
    target.mAveHeart = null;
    target.mAvelpSleep = null;
    target.mAvelpRatev = null;
    target.mItemBeath = null;
    target.mItemSleep = null;
    target.mHighSpo2h = null;
    target.mHighBeath = null;
    target.mHighLpo2h = null;
    target.mHighHeart = null;
    target.mHighlpSleep = null;
    target.mHighRatev = null;
    target.mRemainToggle = null;
    target.mRemainTv = null;
    target.mSleepbreathTv = null;
    target.mOsashsTv = null;
    target.sbStatusTv = null;
    target.sbTv = null;
    target.mCalendarView = null;

    // Each listener is removed before its reference is dropped, because after nulling there is no
    // way left to reach the view and detach it.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    breathbreakView.setOnClickListener(null);
    breathbreakView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    startView.setOnClickListener(null);
    startView = null;
    // Every glossary view got its own listener instance in the constructor, so each one is
    // detached here separately even though they share a handler.
    osahsGlossaryView.setOnClickListener(null);
    osahsGlossaryView = null;
    breathbreakGlossaryView.setOnClickListener(null);
    breathbreakGlossaryView = null;
    oxygenGlossaryView.setOnClickListener(null);
    oxygenGlossaryView = null;
    breathGlossaryView.setOnClickListener(null);
    breathGlossaryView = null;
    lowoxygenGlossaryView.setOnClickListener(null);
    lowoxygenGlossaryView = null;
    heartGlossaryView.setOnClickListener(null);
    heartGlossaryView = null;
    ratevGlossaryView.setOnClickListener(null);
    ratevGlossaryView = null;
    sleepGlossaryView.setOnClickListener(null);
    sleepGlossaryView = null;
    lowremainGlossaryView.setOnClickListener(null);
    lowremainGlossaryView = null;
    sleepbreathGlossaryView.setOnClickListener(null);
    sleepbreathGlossaryView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    // The six list views are detached the same way, each through the field assigned to it in the
    // constructor.
    spo2hListView.setOnClickListener(null);
    spo2hListView = null;
    heartListView.setOnClickListener(null);
    heartListView = null;
    sleepListView.setOnClickListener(null);
    sleepListView = null;
    ratevListView.setOnClickListener(null);
    ratevListView = null;
    beathListView.setOnClickListener(null);
    beathListView = null;
    // After this every stored view is null, so unbind runs at most once per binding: a second pass
    // would reach these calls with null references.
    lowspListView.setOnClickListener(null);
    lowspListView = null;
  }
}
