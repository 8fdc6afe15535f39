/*
 * Wires the seven rows of the history menu to HistoryActivity.onItemClick and sets its title
 * string, then undoes the wiring in unbind. The constructor finds each row by id, keeps it in its
 * own field and gives it a debounced listener that forwards the clicked view. Because of that, one
 * method serves all rows and tells them apart by view id. unbind runs the base unbind, then
 * removes each row's listener and drops the reference.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each row is kept only here, since none of them is a field of the activity, so that unbind can
   * remove its listener.
   */
  private View viewHistoryItemSport;
  private View viewHistoryItemSleep;
  private View viewHistoryItemHeart;
  private View viewHistoryItemBp;
  private View viewHistoryItemSpo2h;
  private View viewHistoryItemHrv;
  private View viewHistoryItemEcg;

  public HistoryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // If a row is missing, findRequiredView fails with the "method 'onItemClick'" description.
    View view = finder.findRequiredView(source, R.id.history_item_sport, "method 'onItemClick'");
    viewHistoryItemSport = view;
    // Every listener passes the clicked view itself, which is what onItemClick switches on; the
    // debouncing drops a second tap that lands before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The same steps repeat for each row. A new row needs a field here, a listener, a release in
    // unbind, its id in the activity's @OnClick list and a case in onItemClick.
    view = finder.findRequiredView(source, R.id.history_item_sleep, "method 'onItemClick'");
    viewHistoryItemSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_item_heart, "method 'onItemClick'");
    viewHistoryItemHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_item_bp, "method 'onItemClick'");
    viewHistoryItemBp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_item_spo2h, "method 'onItemClick'");
    viewHistoryItemSpo2h = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_item_hrv, "method 'onItemClick'");
    viewHistoryItemHrv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The ECG row is bound like the others; onItemClick reaches it through its default branch.
    view = finder.findRequiredView(source, R.id.history_item_ecg, "method 'onItemClick'");
    viewHistoryItemEcg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });

    // The title is read from res once, at bind time.
    target.mStrHeadTitle = res.getString(R.string.history_title);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind; this screen has no view fields of
    // its own to clear.
    T target = this.target;
    super.unbind();

    // Removing the listeners keeps the rows from calling onItemClick after unbind.
    viewHistoryItemSport.setOnClickListener(null);
    viewHistoryItemSport = null;
    viewHistoryItemSleep.setOnClickListener(null);
    viewHistoryItemSleep = null;
    viewHistoryItemHeart.setOnClickListener(null);
    viewHistoryItemHeart = null;
    viewHistoryItemBp.setOnClickListener(null);
    viewHistoryItemBp = null;
    viewHistoryItemSpo2h.setOnClickListener(null);
    viewHistoryItemSpo2h = null;
    viewHistoryItemHrv.setOnClickListener(null);
    viewHistoryItemHrv = null;
    viewHistoryItemEcg.setOnClickListener(null);
    viewHistoryItemEcg = null;
  }
}
