/*
 * Connects BPHistoryActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id and casts it into the target field. It gives the five
 * clickable views a DebouncingOnClickListener that forwards to the matching handler, then fills
 * the colour and string fields from resources. unbind reverses this by nulling the view fields and
 * detaching and dropping each saved listener view; it must run after the constructor, since it
 * dereferences those saved views.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.BPMoveView;

public class BPHistoryActivity_ViewBinding<T extends BPHistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View viewRightDay;

  private View viewStart;

  private View viewLeftDay;

  private View viewCalendar;

  private View viewShare;

  public BPHistoryActivity_ViewBinding(final T target, Finder finder, Object source,
                                       Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so the layout ids and the field types must stay in step.
    target.mDateTv = finder.findRequiredViewAsType(source, R.id.history_bp_date, "field 'mDateTv'", TextView.class);
    target.mBpView = finder.findRequiredViewAsType(source, R.id.history_bpview, "field 'mBpView'", BPMoveView.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast into the field
    // and given its listener.
    view = finder.findRequiredView(source, R.id.bp_top_right, "field 'mDayRightImg' and method 'onClickRight'");
    target.mDayRightImg = finder.castView(view, R.id.bp_top_right, "field 'mDayRightImg'", ImageView.class);
    viewRightDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRight();
      }
    });
    target.mBPList = finder.findRequiredViewAsType(source, R.id.history_bp_list, "field 'mBPList'", RecyclerView.class);
    target.mTimeLowest = finder.findRequiredViewAsType(source, R.id.test_lowest_time, "field 'mTimeLowest'", TextView.class);
    target.mTimeHight = finder.findRequiredViewAsType(source, R.id.test_highest_time, "field 'mTimeHight'", TextView.class);
    target.mValueHight = finder.findRequiredViewAsType(source, R.id.test_highest_value, "field 'mValueHight'", TextView.class);
    target.mValueLow = finder.findRequiredViewAsType(source, R.id.test_lowest_value, "field 'mValueLow'", TextView.class);
    view = finder.findRequiredView(source, R.id.history_bp_start, "field 'mStartbut' and method 'startToDetect'");
    target.mStartbut = finder.castView(view, R.id.history_bp_start, "field 'mStartbut'", ImageView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startToDetect();
      }
    });
    target.rootview = finder.findRequiredViewAsType(source, R.id.history_layout_bp, "field 'rootview'", RelativeLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.linear_head_bp, "field 'headLayout'", LinearLayout.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.bp_nestedscrool, "field 'nestedScrollView'", NestedScrollView.class);
    // The left-arrow and calendar views have click handlers but no field, so they are only kept
    // here for unbind.
    view = finder.findRequiredView(source, R.id.bp_top_left, "method 'onClickLeft'");
    viewLeftDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.bp_top_clendar, "method 'onClickClendar'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClendar();
      }
    });
    view = finder.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });

    // The colour is resolved against the passed theme, while the title and no-data strings come
    // straight from res.
    target.bpHeadBackColor = Utils.getColor(res, theme, R.color.app_color_helper_four);
    target.mStrHeadTitle = res.getString(R.string.head_title_history_bp);
    target.mStrNull = res.getString(R.string.history_bp_null);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), and that local is used to clear this
    // class's fields.
    T target = this.target;

    super.unbind();

    target.mDateTv = null;
    target.mBpView = null;
    target.mDayRightImg = null;
    target.mBPList = null;
    target.mTimeLowest = null;
    target.mTimeHight = null;
    target.mValueHight = null;
    target.mValueLow = null;
    target.mStartbut = null;
    target.rootview = null;
    target.headLayout = null;
    target.nestedScrollView = null;

    // Each listener is cleared before its view reference is dropped, so the views stop calling
    // into the activity.
    viewRightDay.setOnClickListener(null);
    viewRightDay = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewLeftDay.setOnClickListener(null);
    viewLeftDay = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
