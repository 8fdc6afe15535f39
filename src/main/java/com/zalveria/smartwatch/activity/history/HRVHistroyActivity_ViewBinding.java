/*
 * Binds HRVHistroyActivity to its layout. The constructor finds each required view, stores it in
 * the activity's fields, and attaches debouncing click listeners that call onClickLeft,
 * onClickRight and onClickClendar. It also resolves the header color and two strings once, using
 * the given Resources and Theme. It keeps the three clicked views so that unbind can remove their
 * listeners and clear every field it set.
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
import com.github.mikephil.charting.charts.LineChart;

public class HRVHistroyActivity_ViewBinding<T extends HRVHistroyActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The views that have listeners, kept so unbind can detach them.
   */
  private View viewHrvTopLeft;
  private View viewHrvTopRight;
  private View viewHrvTopClendar;

  public HRVHistroyActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.hrv_history_date, "field 'mDateTv'", TextView.class);
    // hrv_top_right is both the mDayRightImg field and the onClickRight target, so it is looked up
    // once and cast afterwards.
    View view = finder.findRequiredView(source, R.id.hrv_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.hrv_top_right, "field 'mDayRightImg'", ImageView.class);
    viewHrvTopRight = view;
    // DebouncingOnClickListener calls doClick, which forwards to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mChartView = finder.findRequiredViewAsType(source, R.id.hrv_history_chart, "field 'mChartView'", LineChart.class);
    target.mScoreTv = finder.findRequiredViewAsType(source, R.id.hrv_history_score, "field 'mScoreTv'", TextView.class);
    target.mAverageTv = finder.findRequiredViewAsType(source, R.id.hrv_history_average, "field 'mAverageTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.hrv_top_left, "method 'onClickLeft'");
    viewHrvTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.hrv_top_clendar, "method 'onClickClendar'");
    viewHrvTopClendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });

    // Resolved once at bind time using the theme passed in, so later theme changes do not update
    // these values.
    target.headBackColor = Utils.getColor(res, theme, R.color.history_hrv_bg);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_hrv);
    target.mNoData = res.getString(R.string.command_nodata);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so this class can still clear the
    // activity's fields afterwards.
    T target = this.target;
    super.unbind();

    target.mDateTv = null;
    target.mDayRightImg = null;
    target.mChartView = null;
    target.mScoreTv = null;
    target.mAverageTv = null;

    // Each stored view loses its listener and is then dropped, so nothing keeps a reference to the
    // activity through the clicks.
    viewHrvTopLeft.setOnClickListener(null);
    viewHrvTopLeft = null;
    viewHrvTopRight.setOnClickListener(null);
    viewHrvTopRight = null;
    viewHrvTopClendar.setOnClickListener(null);
    viewHrvTopClendar = null;
  }
}
