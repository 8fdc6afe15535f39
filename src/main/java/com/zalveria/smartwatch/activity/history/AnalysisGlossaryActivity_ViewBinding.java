/*
 * Binds AnalysisGlossaryActivity after the base binding: its title and description views plus the
 * header color, resolved with the theme. unbind clears only the two views.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class AnalysisGlossaryActivity_ViewBinding<T extends AnalysisGlossaryActivity> extends BaseActivity_ViewBinding<T> {

  public AnalysisGlossaryActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    // findRequiredViewAsType fails with the quoted field name if the id is missing or of another
    // type.
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.analysis_glossary_title, "field 'mTitleTv'", TextView.class);
    target.mDesTv = finder.findRequiredViewAsType(source, R.id.analysis_glossary_des, "field 'mDesTv'", TextView.class);

    target.headBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind; headBackColor is a plain int and is not
    // cleared.
    T target = this.target;
    super.unbind();

    target.mTitleTv = null;
    target.mDesTv = null;

  }
}
