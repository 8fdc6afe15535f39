/*
 * Binds the history screen's charts, labels, scroll view, colors and strings from the layout and
 * resources onto fields of the target activity, and routes clicks on three selector buttons to a
 * single handler, onSelectStep. The constructor does all lookups at bind time, after the parent
 * binding has handled its own views. unbind undoes the view side: it clears the view fields on the
 * activity and detaches the click listeners. It relies on the constructor having stored the three
 * button views. Colors and strings are plain values and are left on the activity.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Generic T lets a subclass of the activity reuse this binding while the fields stay typed to the
 * subclass.
 */
public class SportModelHistoryActivity_ViewBinding<T extends SportModelHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept here as well as on the activity because unbind clears the activity's fields and still
   * needs these views to remove their listeners.
   */
  private View viewStepBut;

  private View viewDisBut;

  private View viewKcalBut;

  public SportModelHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    // The base binding runs first, so its views are bound before this screen's.
    super(target, finder, source);

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type;
    // the quoted description names the field in that error.
    target.chartViewStep = finder.findRequiredViewAsType(source, R.id.sport_model_history_step, "field 'chartViewStep'", LineChart.class);
    target.chartViewRate = finder.findRequiredViewAsType(source, R.id.sport_model_history_rate, "field 'chartViewRate'", LineChart.class);
    target.chartViewSport = finder.findRequiredViewAsType(source, R.id.sport_model_history_sport, "field 'chartViewSport'", LineChart.class);
    target.tvKcal = finder.findRequiredViewAsType(source, R.id.sport_model_kcal, "field 'tvKcal'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.sport_model_date, "field 'tvDate'", TextView.class);
    target.tvSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_sporttime, "field 'tvSportTime'", TextView.class);
    target.tvPeisu = finder.findRequiredViewAsType(source, R.id.sport_model_peisu, "field 'tvPeisu'", TextView.class);
    target.tvOxgenSportTime = finder.findRequiredViewAsType(source, R.id.sport_model_oxgensporttime, "field 'tvOxgenSportTime'", TextView.class);
    target.tvAverate = finder.findRequiredViewAsType(source, R.id.sport_model_averate, "field 'tvAverate'", TextView.class);
    target.tvStep = finder.findRequiredViewAsType(source, R.id.sport_model_step, "field 'tvStep'", TextView.class);
    target.tvDistanced = finder.findRequiredViewAsType(source, R.id.sport_model_distance, "field 'tvDistanced'", TextView.class);
    target.tvPauseTime = finder.findRequiredViewAsType(source, R.id.sport_model_pausetime, "field 'tvPauseTime'", TextView.class);
    target.tvPauseCount = finder.findRequiredViewAsType(source, R.id.sport_model_pasuecount, "field 'tvPauseCount'", TextView.class);
    // The raw view is fetched once and cast separately, because the same object is both the field
    // value and the listener host; the description covers both uses.
    View view = finder.findRequiredView(source, R.id.sport_model_but_step, "field 'tvButStep' and method 'onSelectStep'");
    target.tvButStep = finder.castView(view, R.id.sport_model_but_step, "field 'tvButStep'", TextView.class);
    viewStepBut = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so rapid taps don't fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same handler with the clicked view, so onSelectStep must tell
        // step, distance and kcal apart from that argument.
        target.onSelectStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_model_but_dis, "field 'tvButDis' and method 'onSelectStep'");
    target.tvButDis = finder.castView(view, R.id.sport_model_but_dis, "field 'tvButDis'", TextView.class);
    viewDisBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStep(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sport_model_but_kcal, "field 'tvButKcal' and method 'onSelectStep'");
    target.tvButKcal = finder.castView(view, R.id.sport_model_but_kcal, "field 'tvButKcal'", TextView.class);
    viewKcalBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStep(p0);
      }
    });
    target.tvStepUnit = finder.findRequiredViewAsType(source, R.id.sport_model_stepunit, "field 'tvStepUnit'", TextView.class);
    target.tvSportTitle = finder.findRequiredViewAsType(source, R.id.sport_model_step_title, "field 'tvSportTitle'", TextView.class);
    target.tvSportUnit = finder.findRequiredViewAsType(source, R.id.sport_model_sportunit, "field 'tvSportUnit'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView_sportmodel_history, "field 'mScrollView'", ScrollView.class);
    // Colors are resolved against the given theme so theme-dependent color resources give the
    // right value.
    target.headBackColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
    target.colorRed = Utils.getColor(res, theme, R.color.sport_model_chartview_tv);
    // colorWhite and white are both set from the same resource and hold the same value.
    target.colorWhite = Utils.getColor(res, theme, R.color.white);
    target.white = Utils.getColor(res, theme, R.color.white);
    target.sportbut = Utils.getColor(res, theme, R.color.fgm_viewpager_head);
    // Strings are read once here, in the resources' locale at bind time.
    target.mUnitMinute = res.getString(R.string.minute);
    target.mUnitStep = res.getString(R.string.fgm_home_step_unit);
    target.mUnitkcal = res.getString(R.string.gps_kcal_s);
    target.mUnitkm = res.getString(R.string.fgm_fitness_km);
    target.mStrHeadTitle = res.getString(R.string.sport_model_data_detail);
    target.mStrSportTime = res.getString(R.string.sport_model_item_sportime);
    target.mStrPeisu = res.getString(R.string.sport_model_item_peisu);
    target.mStrOxgenSporttime = res.getString(R.string.sport_model_item_oxgensporttime);
    target.mStrAverate = res.getString(R.string.sport_model_item_averate);
    target.mStrStep = res.getString(R.string.register_goalsetting_step);
    target.mStrDistance = res.getString(R.string.history_sport_distances);
    target.mStrBurns = res.getString(R.string.history_sport_burns);
    target.mStrPauseTime = res.getString(R.string.sport_model_item_pausetime);
    target.mStrPauseCount = res.getString(R.string.sport_model_item_pausecount);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the fields below can still be cleared whatever the parent
    // does with its own reference.
    T target = this.target;

    super.unbind();
    target.chartViewStep = null;
    target.chartViewRate = null;
    target.chartViewSport = null;
    target.tvKcal = null;
    target.tvDate = null;
    target.tvSportTime = null;
    target.tvPeisu = null;
    target.tvOxgenSportTime = null;
    target.tvAverate = null;
    target.tvStep = null;
    target.tvDistanced = null;
    target.tvPauseTime = null;
    target.tvPauseCount = null;
    target.tvButStep = null;
    target.tvButDis = null;
    target.tvButKcal = null;
    target.tvStepUnit = null;
    target.tvSportTitle = null;
    target.tvSportUnit = null;
    target.mScrollView = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    viewStepBut.setOnClickListener(null);
    viewStepBut = null;
    viewDisBut.setOnClickListener(null);
    viewDisBut = null;
    viewKcalBut.setOnClickListener(null);
    viewKcalBut = null;
  }
}
