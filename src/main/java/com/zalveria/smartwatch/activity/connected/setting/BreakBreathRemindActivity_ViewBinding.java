/*
 * Connects the activity's view fields and click handlers. The constructor looks up each required
 * view by id and assigns the typed views to the activity's package-private fields. It attaches
 * debouncing click listeners that forward to the activity's methods and fills the three string
 * fields from resources. The clickable views are kept in private fields so that unbind can detach
 * their listeners and drop the references.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

/**
 * butterKnife ViewBind自动生成类
 * 用于绑定控件的引用
 */
public class BreakBreathRemindActivity_ViewBinding<T extends BreakBreathRemindActivity> extends BaseActivity_ViewBinding<T> {
    private View toggleView;
    private View minSpo2hLayoutView;
    private View timeLayoutView;
    private View saveView;

    public BreakBreathRemindActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        // A missing or wrongly typed view stops binding with an exception that names the field
        // given in the description.
        target.mTimeValueTv = finder.findRequiredViewAsType(source, R.id.ssbr_time_value, "field 'mTimeValueTv'", TextView.class);
        target.mMinSpo2hValueTV = finder.findRequiredViewAsType(source, R.id.ssbr_minspo2h_value, "field 'mMinSpo2hValueTV'", TextView.class);
        // The toggle is looked up untyped first because the same view is both a field and a click
        // target; castView then checks that it is a ToggleButton.
        View view = finder.findRequiredView(source, R.id.ssbr_remind_toggle, "field 'mRemindToggle' and method 'onClickToggle'");
        target.mRemindToggle = finder.castView(view, R.id.ssbr_remind_toggle, "field 'mRemindToggle'", ToggleButton.class);
        toggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToggle();
            }
        });
        target.mLineLayout = finder.findRequiredViewAsType(source, R.id.ssbr_setting_layout, "field 'mLineLayout'", LinearLayout.class);
        // Both picker rows forward to onPopView, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ssbr_minspo2h_layout, "method 'onPopView'");
        minSpo2hLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPopView(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ssbr_time_layout, "method 'onPopView'");
        timeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPopView(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ssbr_but_save, "method 'settingSbbr'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingSbbr();
            }
        });
        // Strings are read from the passed Resources rather than looked up as views.
        target.mStrHeadTitle = res.getString(R.string.ai_ssbr_title);
        target.settingSuccess = res.getString(R.string.setting_nightturn_open_success);
        target.settingFail = res.getString(R.string.setting_nightturn_open_fail);
    }

    @Override
    public void unbind() {
        // The target is read into a local first, then its view fields are cleared after the base
        // unbind.
        T target = this.target;

        super.unbind();

        // Only the view fields are set to null; the string fields keep their values.
        target.mTimeValueTv = null;
        target.mMinSpo2hValueTV = null;
        target.mRemindToggle = null;
        target.mLineLayout = null;

        // Removing each listener releases the anonymous listener, which holds a reference to the
        // target.
        toggleView.setOnClickListener(null);
        toggleView = null;
        minSpo2hLayoutView.setOnClickListener(null);
        minSpo2hLayoutView = null;
        timeLayoutView.setOnClickListener(null);
        timeLayoutView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
