/*
 * Binds ShowDataActivity's RecyclerList field to the show_itemsRecyclerView view after the base
 * class binds its own views, and clears that field again on unbind.
 */
package com.zalveria.smartwatch.activity.connected;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class ShowDataActivity_ViewBinding<T extends ShowDataActivity> extends BaseActivity_ViewBinding<T> {
  public ShowDataActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView; the quoted
    // text names the field in that error.
    target.RecyclerList = finder.findRequiredViewAsType(source, R.id.show_itemsRecyclerView, "field 'RecyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the base unbind runs, so RecyclerList can still be set
    // to null afterwards and the activity no longer refers to the view.
    T target = this.target;

    super.unbind();

    target.RecyclerList = null;

  }
}
