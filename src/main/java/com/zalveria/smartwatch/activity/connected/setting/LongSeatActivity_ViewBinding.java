/*
 * Connects a LongSeatActivity to its layout views, click handlers and string resources when
 * constructed, and releases those links in unbind. The constructor finds three text views and four
 * clickable views in the source and assigns the text views to the target. It then routes each
 * click on the four clickable views to the target's single OnClickEvent through a debouncing
 * listener. Finally, it copies seven strings from the Resources into fields on the target. The
 * four clickable views are kept in fields so that unbind can detach their listeners later.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class LongSeatActivity_ViewBinding<T extends LongSeatActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the view found for longseat_item1 so unbind can clear its listener; the next three
   * fields do the same for longseat_item2, longseat_item3 and longseat_but.
   */
  private View view2131690093;

  private View view2131690097;

  private View view2131690101;

  private View view2131690105;

  public LongSeatActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is absent or is not a TextView; the quoted text names
    // the field in that failure.
    target.mStartTimetv = finder.findRequiredViewAsType(source, R.id.longseat_item_content1, "field 'mStartTimetv'", TextView.class);
    target.mEndTimetv = finder.findRequiredViewAsType(source, R.id.longseat_item_content2, "field 'mEndTimetv'", TextView.class);
    target.mHowlongtv = finder.findRequiredViewAsType(source, R.id.longseat_item_content3, "field 'mHowlongtv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.longseat_item1, "method 'OnClickEvent'");
    view2131690093 = view;
    // All four listeners call the same OnClickEvent, so the target tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_item2, "method 'OnClickEvent'");
    view2131690097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_item3, "method 'OnClickEvent'");
    view2131690101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longseat_but, "method 'OnClickEvent'");
    view2131690105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });

    // Strings are read once here from res and stored on the target; unbind leaves them set.
    target.mStrHeadTitle = res.getString(R.string.head_title_longseat);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
    target.mStrStartTime = res.getString(R.string.setting_longseat_poptitle1);
    target.mStrEndTime = res.getString(R.string.setting_longseat_poptitle2);
    target.mStrhowlong = res.getString(R.string.setting_longseat_poptitle3);
    target.mStrErr1 = res.getString(R.string.setting_longseat_timesetting_err1);
    target.mStrErr2 = res.getString(R.string.setting_longseat_timesetting_err2);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind, so the fields below are cleared on it.
    T target = this.target;

    super.unbind();

    target.mStartTimetv = null;
    target.mEndTimetv = null;
    target.mHowlongtv = null;

    // Clearing each listener drops the anonymous listener's reference to the target before the
    // view reference itself is dropped.
    view2131690093.setOnClickListener(null);
    view2131690093 = null;
    view2131690097.setOnClickListener(null);
    view2131690097 = null;
    view2131690101.setOnClickListener(null);
    view2131690101 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
  }
}
