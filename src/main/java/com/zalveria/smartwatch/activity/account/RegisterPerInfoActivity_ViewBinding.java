/*
 * Butterknife binding for RegisterPerInfoActivity. The constructor looks up each required view in
 * the source, stores the typed ones on the target and attaches debouncing click listeners that
 * call the target's handlers. It then copies three strings from resources. The view fields kept
 * here exist only so unbind can detach those listeners. unbind must run once, after construction,
 * because it dereferences them before nulling them.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

/**
 * Binds the sex and birth-date step: the two sex choices (onSelectSex), the birthday row
 * (changeBirthday) and next (onClickNext).
 */
public class RegisterPerInfoActivity_ViewBinding<T extends RegisterPerInfoActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these four fields holds a view whose click listener unbind removes.
   */
  private View registerinfoSexFView;

  private View registerinfoSexMView;

  private View registerinfoBirthdayView;

  private View registerinfoImgNextView;

  public RegisterPerInfoActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from the layout, so a layout without these views fails at bind time rather than on
    // click.
    view = finder.findRequiredView(source, R.id.registerinfo_sex_f, "field 'mSexF' and method 'onSelectSex'");
    target.mSexF = finder.castView(view, R.id.registerinfo_sex_f, "field 'mSexF'", TextView.class);
    registerinfoSexFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both sex views share onSelectSex and pass the clicked view, which is how the target
        // tells female from male.
        target.onSelectSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_sex_m, "field 'mSexM' and method 'onSelectSex'");
    target.mSexM = finder.castView(view, R.id.registerinfo_sex_m, "field 'mSexM'", TextView.class);
    registerinfoSexMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSex(p0);
      }
    });
    // The birthday text is its own view; the click is attached to the registerinfo_birthday row
    // below instead.
    target.mBirthdayTv = finder.findRequiredViewAsType(source, R.id.registerinfo_birthday_content, "field 'mBirthdayTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.registerinfo_birthday, "method 'changeBirthday'");
    registerinfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.registerinfo_img_next, "method 'onClickNext'");
    registerinfoImgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mStrHeadTitle = res.getString(R.string.register_info_title);
    target.mStrMustSelectSex = res.getString(R.string.register_info_mustselect_sex);
    target.mFurture = res.getString(R.string.womendetail_furture);
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind() so clearing the fields below does not depend on
    // what the base unbind does with this.target.
    T target = this.target;

    super.unbind();

    target.mSexF = null;
    target.mSexM = null;
    target.mBirthdayTv = null;

    registerinfoSexFView.setOnClickListener(null);
    registerinfoSexFView = null;
    registerinfoSexMView.setOnClickListener(null);
    registerinfoSexMView = null;
    registerinfoBirthdayView.setOnClickListener(null);
    registerinfoBirthdayView = null;
    registerinfoImgNextView.setOnClickListener(null);
    registerinfoImgNextView = null;
  }
}
