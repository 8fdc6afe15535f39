/*
 * Binds AnalysisListActivity after the base binding. It fills the date, list and empty views, the
 * header color resolved with the theme, and the no-data string. unbind clears only the three
 * views.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class AnalysisListActivity_ViewBinding<T extends AnalysisListActivity> extends BaseActivity_ViewBinding<T> {

  public AnalysisListActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
    super(target, finder, source);

    target.mDateTv = finder.findRequiredViewAsType(source, R.id.analysis_list_date, "field 'mDateTv'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.analysis_list_listview, "field 'mListView'", ListView.class);
    // Each lookup fails with the quoted field name if the layout lacks the id or it has another
    // type.
    target.mEmptyTv = finder.findRequiredViewAsType(source, R.id.analysis_list_empty, "field 'mEmptyTv'", TextView.class);

    target.headBackColor = Utils.getColor(res, theme, R.color.ananly_backgroud_spo2h);
    // Read once here; initData puts it into mEmptyTv.
    target.mNoData = res.getString(R.string.command_nodata);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind; the color and string fields are left as
    // they are.
    T target = this.target;
    super.unbind();

    target.mDateTv = null;
    target.mListView = null;
    target.mEmptyTv = null;

  }
}
