/*
 * Binds a BleScanActivity by creating BleScanActivity_ViewBinding with the Resources of the
 * source's context; that object does the binding and is returned so its unbind() can undo it.
 */
package com.zalveria.smartwatch.ble;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BleScanActivity_ViewBinder implements ViewBinder<BleScanActivity> {
  @Override
  public Unbinder bind(Finder finder, BleScanActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new BleScanActivity_ViewBinding<>(target, finder, source, res);
  }
}
