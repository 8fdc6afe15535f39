/*
 * Extends the shared base-activity binding for the common views, then fills the activity's header
 * title from resources; unbind is inherited from the base binding unchanged.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.res.Resources;

import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> extends BaseActivity_ViewBinding<T> {
  public PrivacyActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);

    // Set after super(...) so the base bindings already exist when the title is copied in.
    target.mStrHeadTitle = res.getString(R.string.ai_privacy);
  }
}
