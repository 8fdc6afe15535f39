/*
 * Wires the sport history activity to its layout when constructed. It assigns the seven view
 * fields by id, attaches debounced click listeners for the left, right and calendar buttons, and
 * loads the header colour and four strings from resources. Every lookup is a required one, so the
 * layout must contain each id. unbind undoes the view fields and listeners, while the colour and
 * strings stay set.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.SportBarView;

public class SportHistroyActivity_ViewBinding<T extends SportHistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three views that carry click listeners are kept so unbind can detach them.
   */
  private View viewSportTopLeft;
  private View viewSportTopRight;
  private View viewSportTopClendar;

  public SportHistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    // The base binding runs first, so its fields are bound before this class adds its own.
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.sport_history_date, "field 'mDateTv'", TextView.class);
    // The right arrow is both a field and a click target, so it is looked up once, cast for the
    // field, and given the listener.
    View view = finder.findRequiredView(source, R.id.sport_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.sport_top_right, "field 'mDayRightImg'", ImageView.class);
    viewSportTopRight = view;
    // Clicks go through DebouncingOnClickListener, which drops a second click that arrives right
    // after the first. A fast double tap therefore moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mBarView = finder.findRequiredViewAsType(source, R.id.sport_history_barview, "field 'mBarView'", SportBarView.class);
    target.mStepTv = finder.findRequiredViewAsType(source, R.id.sport_history_step, "field 'mStepTv'", TextView.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.sport_history_distance, "field 'mDistanceTv'", TextView.class);
    target.mKcalTv = finder.findRequiredViewAsType(source, R.id.sport_history_kcal, "field 'mKcalTv'", TextView.class);
    target.mMaxTv = finder.findRequiredViewAsType(source, R.id.sport_history_max, "field 'mMaxTv'", TextView.class);
    // The left and calendar buttons have no field, so they are only found and given listeners.
    view = finder.findRequiredView(source, R.id.sport_top_left, "method 'onClickLeft'");
    viewSportTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.sport_top_clendar, "method 'onClickClendar'");
    viewSportTopClendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });

    // The colour is read with the theme, so a colour resource that depends on theme attributes
    // resolves correctly.
    target.headBackColor = Utils.getColor(res, theme, R.color.history_sport_bg);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_sport);
    target.mUnitStep = res.getString(R.string.fgm_home_step_unit);
    target.mUnitKm = res.getString(R.string.fgm_fitness_km);
    target.mUnitKcal = res.getString(R.string.gps_kcal_s);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() runs, so the local stays usable
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.mDateTv = null;
    target.mDayRightImg = null;
    target.mBarView = null;
    target.mStepTv = null;
    target.mDistanceTv = null;
    target.mKcalTv = null;
    target.mMaxTv = null;

    // Removing the listeners and dropping the views stops the layout from keeping the activity
    // reachable through the anonymous listeners.
    viewSportTopLeft.setOnClickListener(null);
    viewSportTopLeft = null;
    viewSportTopRight.setOnClickListener(null);
    viewSportTopRight = null;
    viewSportTopClendar.setOnClickListener(null);
    viewSportTopClendar = null;
  }
}
