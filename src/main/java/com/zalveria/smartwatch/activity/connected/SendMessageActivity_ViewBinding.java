/*
 * Binds SendMessageActivity's spinner, four text inputs and four buttons. The spinner is both a
 * field and a source of item selections, so it is looked up once and then cast. Selections go to
 * onItem, and the buttons call onClose, stop, sendSocailMult and sendSocail. unbind clears every
 * field and listener and can run only once.
 */
package com.zalveria.smartwatch.activity.connected;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;

public class SendMessageActivity_ViewBinding<T extends SendMessageActivity> implements Unbinder {
  protected T target;

  private View view2131690517;
  private View view2131690521;
  private View view2131690525;
  private View view2131690524;
  private View view2131690520;

  public SendMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks that the view is a
    // Spinner before it is stored.
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner' and method 'onItem'");
    target.spinner = finder.castView(view, R.id.spinner1, "field 'spinner'", Spinner.class);
    // Kept for unbind. The cast that follows is needed because findRequiredView returns a plain
    // View, and all four selection arguments are passed to onItem unchanged.
    view2131690517 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItem(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editSocailText = finder.findRequiredViewAsType(source, R.id.title_socail, "field 'editSocailText'", EditText.class);
    target.contentSocailText = finder.findRequiredViewAsType(source, R.id.content_socail, "field 'contentSocailText'", EditText.class);
    // mEdLoopCount and mEdLoopDiff are bound the same way as the title and content inputs; a
    // missing id or wrong view type throws during construction.
    target.mEdLoopCount = finder.findRequiredViewAsType(source, R.id.ed_loop_count, "field 'mEdLoopCount'", EditText.class);
    target.mEdLoopDiff = finder.findRequiredViewAsType(source, R.id.ed_loop_diff, "field 'mEdLoopDiff'", EditText.class);
    view = finder.findRequiredView(source, R.id.close_phone, "method 'onClose'");
    view2131690521 = view;
    // Debounced, so a rapid second tap on the same button is dropped before it reaches the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social_mult_stop, "method 'stop'");
    view2131690525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social_mult, "method 'sendSocailMult'");
    view2131690524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSocailMult();
      }
    });
    view = finder.findRequiredView(source, R.id.send_social, "method 'sendSocail'");
    view2131690520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSocail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are set to null first. Then each listener is removed before its view reference is
    // dropped, the spinner's through the same AdapterView cast used to set it.
    target.spinner = null;
    target.editSocailText = null;
    target.contentSocailText = null;
    target.mEdLoopCount = null;
    target.mEdLoopDiff = null;

    ((AdapterView<?>) view2131690517).setOnItemSelectedListener(null);
    view2131690517 = null;
    view2131690521.setOnClickListener(null);
    view2131690521 = null;
    view2131690525.setOnClickListener(null);
    view2131690525 = null;
    view2131690524.setOnClickListener(null);
    view2131690524 = null;
    view2131690520.setOnClickListener(null);
    view2131690520 = null;

    this.target = null;
  }
}
