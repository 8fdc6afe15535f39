/*
 * Binds the heart history screen's views, click handlers and resources onto the activity's fields,
 * and undoes the view part in unbind. The constructor looks up each required view by id, casting
 * it where a field holds it. It fills the date, chart and figure fields and wires the left arrow,
 * right arrow and calendar icon to onClickLeft, onClickRight and onClickClendar. It then reads the
 * header colour and two strings once from res and theme. unbind runs the base unbind, clears the
 * view fields and detaches the three listeners it kept.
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
import com.zalveria.smartwatch.view.HeartRateView;

public class HeartHistoryActivity_ViewBinding<T extends HeartHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are kept here so that unbind can detach their listeners; only the
   * right arrow is also a field of the activity.
   */
  private View viewHeartTopLeft;
  private View viewHeartTopRight;
  private View viewHeartTopClendar;

  public HeartHistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.heart_history_date, "field 'mDateTv'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing; the right arrow is
    // found once, then cast for mDayRightImg and given its click handler.
    View view = finder.findRequiredView(source, R.id.heart_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.heart_top_right, "field 'mDayRightImg'", ImageView.class);
    viewHeartTopRight = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.mHeartView = finder.findRequiredViewAsType(source, R.id.heart_history_view, "field 'mHeartView'", HeartRateView.class);
    target.mHighestTv = finder.findRequiredViewAsType(source, R.id.heart_history_highest, "field 'mHighestTv'", TextView.class);
    target.mLowestTv = finder.findRequiredViewAsType(source, R.id.heart_history_lowest, "field 'mLowestTv'", TextView.class);
    target.mAverageTv = finder.findRequiredViewAsType(source, R.id.heart_history_average, "field 'mAverageTv'", TextView.class);
    // The left arrow and the calendar icon have no field on the activity; they are kept only so
    // that unbind can release them.
    view = finder.findRequiredView(source, R.id.heart_top_left, "method 'onClickLeft'");
    viewHeartTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.heart_top_clendar, "method 'onClickClendar'");
    viewHeartTopClendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClendar();
      }
    });

    // Utils.getColor resolves the colour with the theme, while the two strings come straight from
    // res; all three are read once, at bind time.
    target.headBackColor = Utils.getColor(res, theme, R.color.history_heart_bg);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_heart);
    target.mUnitBpm = res.getString(R.string.ai_ecg_bpm);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the base unbind runs, and the fields below are cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.mDateTv = null;
    target.mDayRightImg = null;
    target.mHeartView = null;
    target.mHighestTv = null;
    target.mLowestTv = null;
    target.mAverageTv = null;

    // Each listener is set to null before its reference is dropped, so the views can no longer
    // call back into the activity.
    viewHeartTopLeft.setOnClickListener(null);
    viewHeartTopLeft = null;
    viewHeartTopRight.setOnClickListener(null);
    viewHeartTopRight = null;
    viewHeartTopClendar.setOnClickListener(null);
    viewHeartTopClendar = null;
  }
}
