/*
 * Wires RegisterPerSkinColorActivity to its layout. Each of the six swatch views is stored in its
 * matching field and given a debounced listener that forwards the tapped view to onSelectImg. The
 * next button calls onClickNext, and the title and must-select strings are loaded from resources.
 * unbind undoes this by clearing the fields and detaching all seven listeners.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class RegisterPerSkinColorActivity_ViewBinding<T extends RegisterPerSkinColorActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These views are kept only so unbind can detach each listener.
   */
  private View registerSkinColor1View;

  private View registerSkinColor2View;

  private View registerSkinColor3View;

  private View registerSkinColor4View;

  private View registerSkinColor5View;

  private View registerSkinColor6View;

  private View registerskinImgNextView;

  public RegisterPerSkinColorActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    // The base binding runs first, so its bindings are in place before this class adds its own.
    super(target, finder, source);

    View view;
    // findRequiredView fails at bind time if the id is absent, and castView then fails if the view
    // is not an ImageView. The same view serves as both the field and the click target.
    view = finder.findRequiredView(source, R.id.register_skin_color_1, "field 'skinColor1' and method 'onSelectImg'");
    target.skinColor1 = finder.castView(view, R.id.register_skin_color_1, "field 'skinColor1'", ImageView.class);
    registerSkinColor1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through because onSelectImg picks the position by switching on its
        // id.
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_2, "field 'skinColor2' and method 'onSelectImg'");
    target.skinColor2 = finder.castView(view, R.id.register_skin_color_2, "field 'skinColor2'", ImageView.class);
    registerSkinColor2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_3, "field 'skinColor3' and method 'onSelectImg'");
    target.skinColor3 = finder.castView(view, R.id.register_skin_color_3, "field 'skinColor3'", ImageView.class);
    registerSkinColor3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_4, "field 'skinColor4' and method 'onSelectImg'");
    target.skinColor4 = finder.castView(view, R.id.register_skin_color_4, "field 'skinColor4'", ImageView.class);
    registerSkinColor4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_5, "field 'skinColor5' and method 'onSelectImg'");
    target.skinColor5 = finder.castView(view, R.id.register_skin_color_5, "field 'skinColor5'", ImageView.class);
    registerSkinColor5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_skin_color_6, "field 'skinColor6' and method 'onSelectImg'");
    target.skinColor6 = finder.castView(view, R.id.register_skin_color_6, "field 'skinColor6'", ImageView.class);
    registerSkinColor6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    // The next button is bound only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.registerskin_img_next, "method 'onClickNext'");
    registerskinImgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // Both strings are filled here, before any click can reach onClickNext, which reads
    // mustSelectStr for its toast.
    target.mStrHeadTitle = res.getString(R.string.register_skin_title);
    target.mustSelectStr = res.getString(R.string.register_skin_mustselect);
  }

  @Override
  public void unbind() {
    // The local keeps the reference used below, whatever super.unbind() does to this.target.
    T target = this.target;

    super.unbind();

    // After this the activity's swatch fields are null, while its imageList still holds the six
    // views added in addImageView.
    target.skinColor1 = null;
    target.skinColor2 = null;
    target.skinColor3 = null;
    target.skinColor4 = null;
    target.skinColor5 = null;
    target.skinColor6 = null;

    // Each listener is removed before the reference is dropped, so the views stop holding
    // listeners that capture target.
    registerSkinColor1View.setOnClickListener(null);
    registerSkinColor1View = null;
    registerSkinColor2View.setOnClickListener(null);
    registerSkinColor2View = null;
    registerSkinColor3View.setOnClickListener(null);
    registerSkinColor3View = null;
    registerSkinColor4View.setOnClickListener(null);
    registerSkinColor4View = null;
    registerSkinColor5View.setOnClickListener(null);
    registerSkinColor5View = null;
    registerSkinColor6View.setOnClickListener(null);
    registerSkinColor6View = null;
    registerskinImgNextView.setOnClickListener(null);
    registerskinImgNextView = null;
  }
}
