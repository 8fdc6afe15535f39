package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

/**
 * Keeps every view that got a click listener. The six colour views are also cast into the
 * activity's ImageView fields.
 */
public class RegisterPerSkinColorActivity_ViewBinding<T extends RegisterPerSkinColorActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690476;

  private View view2131690479;

  private View view2131690481;

  private View view2131690477;

  private View view2131690480;

  private View view2131690478;

  private View view2131690482;

  public RegisterPerSkinColorActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    // findRequiredView throws if the id is absent. castView then throws if the view is not an
    // ImageView.
    view = finder.findRequiredView(source, R.id.register_skin_color_1, "field 'skinColor1' and method 'onSelectImg'");
    target.skinColor1 = finder.castView(view, R.id.register_skin_color_1, "field 'skinColor1'", ImageView.class);
    view2131690476 = view;
    // All six colour views call onSelectImg with the clicked view, which switches on its id to
    // pick a position.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_2, "field 'skinColor2' and method 'onSelectImg'");
    target.skinColor2 = finder.castView(view, R.id.register_skin_color_2, "field 'skinColor2'", ImageView.class);
    view2131690479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_3, "field 'skinColor3' and method 'onSelectImg'");
    target.skinColor3 = finder.castView(view, R.id.register_skin_color_3, "field 'skinColor3'", ImageView.class);
    view2131690481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_4, "field 'skinColor4' and method 'onSelectImg'");
    target.skinColor4 = finder.castView(view, R.id.register_skin_color_4, "field 'skinColor4'", ImageView.class);
    view2131690477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_5, "field 'skinColor5' and method 'onSelectImg'");
    target.skinColor5 = finder.castView(view, R.id.register_skin_color_5, "field 'skinColor5'", ImageView.class);
    view2131690480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_6, "field 'skinColor6' and method 'onSelectImg'");
    target.skinColor6 = finder.castView(view, R.id.register_skin_color_6, "field 'skinColor6'", ImageView.class);
    view2131690478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    // The next button is bound only for the click and gets no field on the activity.
    view = finder.findRequiredView(source, R.id.registerskin_img_next, "method 'onClickNext'");
    view2131690482 = view;
    // Debouncing suppresses rapid repeat taps on onClickNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // Both strings are resolved once at bind time.
    target.mStrHeadTitle = res.getString(R.string.register_skin_title);
    target.mustSelectStr = res.getString(R.string.register_skin_mustselect);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), which may clear this.target.
    T target = this.target;

    super.unbind();

    target.skinColor1 = null;
    target.skinColor2 = null;
    target.skinColor3 = null;
    target.skinColor4 = null;
    target.skinColor5 = null;
    target.skinColor6 = null;

    // Each stored view drops its listener before its field is nulled, so a second unbind call
    // would throw.
    view2131690476.setOnClickListener(null);
    view2131690476 = null;
    view2131690479.setOnClickListener(null);
    view2131690479 = null;
    view2131690481.setOnClickListener(null);
    view2131690481 = null;
    view2131690477.setOnClickListener(null);
    view2131690477 = null;
    view2131690480.setOnClickListener(null);
    view2131690480 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
    view2131690482.setOnClickListener(null);
    view2131690482 = null;
  }
}
