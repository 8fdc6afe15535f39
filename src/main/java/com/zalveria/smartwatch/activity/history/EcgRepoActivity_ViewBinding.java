/*
 * Binds EcgRepoActivity to its layout. The constructor stores the target and sets six view fields.
 * It then attaches click listeners to the back and share views that call finishView and shareView,
 * and copies seven strings into the target. unbind removes the view fields and both listeners,
 * then clears target. A second unbind call therefore throws IllegalStateException. The strings
 * stay on the target.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.view.EcgRepoView;

public class EcgRepoActivity_ViewBinding<T extends EcgRepoActivity> implements Unbinder {
    protected T target;

    /**
     * Each clicked view is kept so unbind can detach its listener later; the activity has no field
     * for these views.
     */
    private View view2131689816;
    private View view2131689818;

    public EcgRepoActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        this.target = target;
        target.repoView = finder.findRequiredViewAsType(source, R.id.repoview, "field 'repoView'", EcgRepoView.class);
        target.dateInfoTv = finder.findRequiredViewAsType(source, R.id.repo_dateinfo, "field 'dateInfoTv'", TextView.class);
        target.dateInfoTvs = finder.findRequiredViewAsType(source, R.id.repo_dateinfos, "field 'dateInfoTvs'", TextView.class);
        target.resultTv = finder.findRequiredViewAsType(source, R.id.repo_baseinfo, "field 'resultTv'", TextView.class);
        target.repoLandLayout = finder.findRequiredViewAsType(source, R.id.repo_land, "field 'repoLandLayout'", RelativeLayout.class);
        target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        view2131689816 = finder.findRequiredView(source, R.id.ecg_back, "method 'finishView'");
        // In ButterKnife, a DebouncingOnClickListener drops further clicks until the first one has
        // been handled, so a quick double tap does not call finishView or shareView twice.
        view2131689816.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishView();
            }
        });
        view2131689818 = finder.findRequiredView(source, R.id.ecg_share, "method 'shareView'");
        view2131689818.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareView();
            }
        });
        // The strings are read once from res here. These are the @BindString fields that
        // updateView joins into the summary and settings text.
        target.mNickName = res.getString(R.string.profile_nickname);
        target.mQt = res.getString(R.string.ai_qt_interval_title);
        target.mHeart = res.getString(R.string.head_title_history_heart);
        target.mEcgSpeed = res.getString(R.string.ai_ecg_speed);
        target.mEcgGain = res.getString(R.string.ai_ecg_gain);
        target.mEcgFrequency = res.getString(R.string.ai_ecg_frequency);
        target.mEcgLead = res.getString(R.string.ai_lead);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target being null means unbind already ran, since the last step below clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.repoView = null;
        target.dateInfoTv = null;
        target.dateInfoTvs = null;
        target.resultTv = null;
        target.repoLandLayout = null;
        target.nestedScrollView = null;
        // Both listeners are removed before their references are dropped, so the views no longer
        // call back into the activity.
        view2131689816.setOnClickListener(null);
        view2131689816 = null;
        view2131689818.setOnClickListener(null);
        view2131689818 = null;
        this.target = null;
    }
}
