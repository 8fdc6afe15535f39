/*
 * Binds a BleScanActivity after the base binding: it fills the list and state views, sends
 * debounced clicks on the refresh view to startScan() and copies five scan strings from Resources;
 * unbind() releases the views and the click listener.
 */
package com.zalveria.smartwatch.ble;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class BleScanActivity_ViewBinding<T extends BleScanActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131690001;

  public BleScanActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    View view;
    target.mListView = finder.findRequiredViewAsType(source, R.id.ble_scan_list, "field 'mListView'", ListView.class);
    target.mStateTv = finder.findRequiredViewAsType(source, R.id.ble_scan_state, "field 'mStateTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.ble_scan_refresh, "method 'startScan'");
    // Kept so unbind() can remove the click listener from the refresh view.
    view2131690001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startScan();
      }
    });

    // The strings are copied once here; unbind() leaves them set and releases only the views and
    // the listener.
    target.mStrHeadTitle = res.getString(R.string.ble_scan_title);
    target.mStrSearching = res.getString(R.string.ble_scan_searching);
    target.mStrConnecting = res.getString(R.string.ble_scan_connecting);
    target.mStrConnected = res.getString(R.string.ble_scan_connected);
    target.mStrFailed = res.getString(R.string.ble_scan_failed);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mListView = null;
    target.mStateTv = null;

    view2131690001.setOnClickListener(null);
    view2131690001 = null;
  }
}
