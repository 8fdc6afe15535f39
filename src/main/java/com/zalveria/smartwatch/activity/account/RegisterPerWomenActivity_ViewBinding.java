/*
 * Butterknife binding for RegisterPerWomenActivity. The constructor stores the required views on
 * the target, hooks a debouncing click on the next image, gathers the four status check boxes into
 * one list and copies six strings from resources. unbind clears the view fields and the listener
 * but leaves the strings on the target.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

/**
 * Binds the women's-status step: the status label, the tip, the four status boxes as one list and
 * the next image, which calls onSkipClick.
 */
public class RegisterPerWomenActivity_ViewBinding<T extends RegisterPerWomenActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove its click listener; unbind must therefore run once, after the
   * constructor.
   */
  private View registerinfoWomenSkipimgView;

  public RegisterPerWomenActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    target.mRegisterWomanStatusTv = finder.findRequiredViewAsType(source, R.id.registerinfo_women_status, "field 'mRegisterWomanStatusTv'", TextView.class);
    // One lookup serves both the mRegisterSkipImg field and the onSkipClick listener; a missing id
    // throws IllegalStateException quoting this description.
    view = finder.findRequiredView(source, R.id.registerinfo_women_skipimg, "field 'mRegisterSkipImg' and method 'onSkipClick'");
    target.mRegisterSkipImg = finder.castView(view, R.id.registerinfo_women_skipimg, "field 'mRegisterSkipImg'", ImageView.class);
    registerinfoWomenSkipimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.mRegisterWomanTip = finder.findRequiredViewAsType(source, R.id.registerinfo_women_tip, "field 'mRegisterWomanTip'", TextView.class);
    // List order is fixed by these calls: index 0 is menses, 1 pregnant-ready, 2 pregnant and 3
    // mamami. Anything that reads the boxes by position gets this order.
    target.mCheckBoxList = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_menses, "field 'mCheckBoxList'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_pregnantready, "field 'mCheckBoxList'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_pregnanting, "field 'mCheckBoxList'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.registerinfo_women_mamami, "field 'mCheckBoxList'", CheckBox.class));

    target.mStrHeadTitle = res.getString(R.string.head_title_women);
    target.mStatusSkip = res.getString(R.string.women_status_skip);
    target.mStatusMenes = res.getString(R.string.women_status_menes);
    target.mStatusPreready = res.getString(R.string.women_status_preready);
    target.mStatusPreing = res.getString(R.string.women_status_preing);
    target.mStatusMamami = res.getString(R.string.women_status_mamami);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the clearing below does not depend on what the
    // base unbind does with this.target.
    T target = this.target;

    super.unbind();

    target.mRegisterWomanStatusTv = null;
    target.mRegisterSkipImg = null;
    target.mRegisterWomanTip = null;
    target.mCheckBoxList = null;

    registerinfoWomenSkipimgView.setOnClickListener(null);
    registerinfoWomenSkipimgView = null;
  }
}
