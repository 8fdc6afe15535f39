/*
 * ButterKnife binding for DetectBaseActivity and its subclasses. The constructor finds the value,
 * unit and state TextViews and the detect Button, wires the button to onDetect, and fills the
 * string fields from resources. unbind clears the view fields and the click listener, while the
 * string fields stay set.
 */
package com.zalveria.smartwatch.activity.connected.detect;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class DetectBaseActivity_ViewBinding<T extends DetectBaseActivity> extends BaseActivity_ViewBinding<T> {
  private View detectButView;

  public DetectBaseActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    // The superclass binding runs before this class binds its own fields.
    super(target, finder, source);

    View view;
    target.mValueTv = finder.findRequiredViewAsType(source, R.id.detect_value, "field 'mValueTv'", TextView.class);
    target.mUnitTv = finder.findRequiredViewAsType(source, R.id.detect_unit, "field 'mUnitTv'", TextView.class);
    target.mStateTv = finder.findRequiredViewAsType(source, R.id.detect_state, "field 'mStateTv'", TextView.class);
    // One lookup serves both the field and the click; the findRequired calls throw, naming the
    // field, when the view is missing.
    view = finder.findRequiredView(source, R.id.detect_but, "field 'mDetectBut' and method 'onDetect'");
    target.mDetectBut = finder.castView(view, R.id.detect_but, "field 'mDetectBut'", Button.class);
    detectButView = view;
    // The debouncing listener drops a click that comes before the previous one is handled, so a
    // double tap does not start and then stop at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetect();
      }
    });

    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrStart = res.getString(R.string.detect_start);
    target.mStrStop = res.getString(R.string.detect_stop);
    target.mStrReady = res.getString(R.string.detect_ready);
    target.mStrTesting = res.getString(R.string.ai_testing);
    target.mStrSaved = res.getString(R.string.detect_saved);
    target.mStrNoResult = res.getString(R.string.detect_no_result);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mValueTv = null;
    target.mUnitTv = null;
    target.mStateTv = null;
    target.mDetectBut = null;

    // The listener holds the target, so it is removed to keep the view from holding on to the
    // activity.
    detectButView.setOnClickListener(null);
    detectButView = null;
  }
}
