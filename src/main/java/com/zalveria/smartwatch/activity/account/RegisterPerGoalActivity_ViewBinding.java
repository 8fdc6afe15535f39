/*
 * Extends the head-bar binding with the goal wheel and the next button, and loads the title string
 * from the resources. unbind clears its own fields after the parent has cleared the head bar.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.wheelview.LoopView;

/**
 * Binds the goal step: the step wheel and next (onClickNext).
 */
public class RegisterPerGoalActivity_ViewBinding<T extends RegisterPerGoalActivity> extends BaseActivity_ViewBinding<T> {
  private View registergoalImgNextView;

  public RegisterPerGoalActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // The parent constructor binds the head bar first, so baseHeadTv and baseImgRight are set
    // along with this screen's views.
    super(target, finder, source);

    View view;
    target.mGoalStep = finder.findRequiredViewAsType(source, R.id.register_goal_step, "field 'mGoalStep'", LoopView.class);
    view = finder.findRequiredView(source, R.id.registergoal_img_next, "method 'onClickNext'");
    registergoalImgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // The title string is read here from resources, not from a view, which is why the binder
    // passes Resources in.
    target.mStrHeadTitle = res.getString(R.string.setgoal_tip_sport);
  }

  @Override
  public void unbind() {
    // target is copied first because super.unbind() sets this.target to null, and it throws if the
    // bindings were already cleared.
    T target = this.target;

    super.unbind();

    target.mGoalStep = null;

    // Detaching the listener drops the view's reference to the activity.
    registergoalImgNextView.setOnClickListener(null);
    registergoalImgNextView = null;
  }
}
