/*
 * Injects AboutUsActivity's annotated views and strings, wires the update row's click, and undoes
 * the view part on unbind. The constructor finds each required view through the Finder, casts the
 * update row once for both mUpateRelate and the click listener, and copies resource strings into
 * the String fields. unbind runs the base unbind, nulls the view fields and detaches the listener.
 */
package com.zalveria.smartwatch.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view after mUpateRelate has been
   * nulled.
   */
  private View aboutusUpdateView;

  public AboutUsActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res) {
    super(target, finder, source);

    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.mAppVerisonLocalTv = finder.findRequiredViewAsType(source, R.id.aboutus_version, "field 'mAppVerisonLocalTv'", TextView.class);
    target.mAppVerisonNetTv = finder.findRequiredViewAsType(source, R.id.aboutus_appversion, "field 'mAppVerisonNetTv'", TextView.class);
    target.mUpdateInfo = finder.findRequiredViewAsType(source, R.id.aboutus_update_tv, "field 'mUpdateInfo'", TextView.class);
    target.mImageViewLogo = finder.findRequiredViewAsType(source, R.id.aboutus_appicon, "field 'mImageViewLogo'", ImageView.class);
    View view = finder.findRequiredView(source, R.id.aboutus_update, "field 'mUpateRelate' and method 'downloadapk'");
    target.mUpateRelate = finder.castView(view, R.id.aboutus_update, "field 'mUpateRelate'", RelativeLayout.class);
    aboutusUpdateView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so rapid taps reach downloadapk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.downloadapk();
      }
    });
    // Strings are read once at bind time; aboutus_isnew is loaded into both isNews and mStrIsNew.
    target.mStrHeadTitle = res.getString(R.string.head_title_aboutus);
    target.mStrUpdateStr = res.getString(R.string.aboutus_update);
    target.appName = res.getString(R.string.app_name);
    target.isNews = res.getString(R.string.aboutus_isnew);
    target.clickDownLoad = res.getString(R.string.aboutus_click_download);
    target.clickInstall = res.getString(R.string.aboutus_click_install);
    target.mStrIsNew = res.getString(R.string.aboutus_isnew);
    target.mStrRemand = res.getString(R.string.aboutus_downloadapk_remand);
    target.mStrIsnotWifi = res.getString(R.string.aboutus_downloadapk_content_isnotwifi);
    target.mOk = res.getString(R.string.aboutus_downloadapk_ok);
    target.mcancle = res.getString(R.string.aboutus_downloadapk_cancle);
    target.mNeterr = res.getString(R.string.aboutus_net_err);
    target.mDownloading = res.getString(R.string.aboutus_donwloading);
    target.mDownloadSuccess = res.getString(R.string.aboutus_donwload_success);
    target.mDownloadFail = res.getString(R.string.aboutus_donwload_fail);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Only the view fields are cleared; the String fields keep their values after unbind.
    target.mAppVerisonLocalTv = null;
    target.mAppVerisonNetTv = null;
    target.mUpdateInfo = null;
    target.mImageViewLogo = null;
    target.mUpateRelate = null;

    aboutusUpdateView.setOnClickListener(null);
    aboutusUpdateView = null;
  }
}
