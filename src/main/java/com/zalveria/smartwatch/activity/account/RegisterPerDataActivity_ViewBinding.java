/*
 * Adds RegisterPerDataActivity's own bindings on top of the shared base-activity binding. It binds
 * both wheel pickers, routes clicks on the next button through a debounced listener to
 * target.OnClick, and copies the header title from resources. On unbind it lets the base class
 * clear its bindings first, then clears the picker fields and removes the next button's listener.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.wheelview.LoopView;

public class RegisterPerDataActivity_ViewBinding<T extends RegisterPerDataActivity> extends BaseActivity_ViewBinding<T> {
  private View registerdataImgNextView;

  public RegisterPerDataActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    // The base binding is set up first, so the common header views exist before this class adds
    // its own bindings.
    super(target, finder, source);

    View view;
    target.mWeight = finder.findRequiredViewAsType(source, R.id.register_weight, "field 'mWeight'", LoopView.class);
    target.mHeight = finder.findRequiredViewAsType(source, R.id.register_height, "field 'mHeight'", LoopView.class);
    // Only the click handler is bound here; the button is not stored as a field on the activity.
    view = finder.findRequiredView(source, R.id.registerdata_img_next, "method 'OnClick'");
    registerdataImgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mStrHeadTitle = res.getString(R.string.head_title_personaldata);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is read before super.unbind() runs, so the clearing below uses the instance held when
    // unbind was entered.
    super.unbind();

    target.mWeight = null;
    target.mHeight = null;

    // The listener is removed so the button no longer calls OnClick on the activity.
    registerdataImgNextView.setOnClickListener(null);
    registerdataImgNextView = null;
  }
}
