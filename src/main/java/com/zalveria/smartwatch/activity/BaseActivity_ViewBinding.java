/*
 * Sets the three head-bar fields of the target and connects the left head image to onHeadBack.
 * unbind sets those fields back to null and removes the listener. Each finder lookup is a required
 * one, so a layout without one of these ids fails at bind time and never at first use.
 */
package com.zalveria.smartwatch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;

/**
 * Binds the head bar of every BaseActivity; subclass bindings call this constructor first and
 * super.unbind() from their own unbind().
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View headImgLeftView;

  public BaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.baseHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'baseHeadTv'", TextView.class);
    target.baseImgRight = finder.findRequiredViewAsType(source, R.id.head_img_right, "field 'baseImgRight'", ImageView.class);
    target.mHeadLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.head_img_left, "method 'onHeadBack'");
    headImgLeftView = view;
    // The debouncing listener lets one click through and drops any that arrive before it is
    // handled, so a double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseHeadTv = null;
    target.baseImgRight = null;
    target.mHeadLayout = null;

    // Removing the listener drops the view's reference to the activity held in the anonymous
    // listener.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;

    this.target = null;
  }
}
