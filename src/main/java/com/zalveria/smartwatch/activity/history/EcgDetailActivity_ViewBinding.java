/*
 * Connects an ECG detail screen's fields, click handlers, colour and strings to its layout and
 * resources, then undoes the view and listener links on unbind. The constructor runs the base
 * binding first, then looks up each required view by id and stores it straight into the target, or
 * keeps it here when a click listener must later be removed. Each click listener forwards to one
 * method on the target. Resource values are read once in the constructor. unbind then clears the
 * target's view fields and detaches every listener it attached.
 */
package com.zalveria.smartwatch.activity.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.EcgHeartDetailView;

/**
 * T is bounded by EcgDetailActivity, so the same binding also serves subclasses of that activity.
 */
public class EcgDetailActivity_ViewBinding<T extends EcgDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These eight views carry click listeners and are held here only so unbind can detach those
     * listeners; views without listeners are stored only on the target.
     */
    private View ecgDetailScreenSmallView;
    private View ecgDetailPlayView;
    private View ecgDetailSpeedLeftView;
    private View ecgDetailSpeedRightView;
    private View repoLeftImgView;
    private View repoLeftTvView;
    private View ecgDetailStopView;
    private View headImgBacklayoutView;

    public EcgDetailActivity_ViewBinding(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
        super(target, finder, source);

        target.mBottomRepo = finder.findRequiredViewAsType(source, R.id.view_bottom_repo, "field 'mBottomRepo'", RelativeLayout.class);
        target.mMenu = finder.findRequiredViewAsType(source, R.id.menus, "field 'mMenu'", RelativeLayout.class);
        target.mEcgText = finder.findRequiredViewAsType(source, R.id.no_ecg_text, "field 'mEcgText'", TextView.class);
        // One lookup serves both the screenImg field and the onLand click, and the description
        // names both so a missing-view error points at each use.
        View view = finder.findRequiredView(source, R.id.ecg_detail_screen_small, "field 'screenImg' and method 'onLand'");
        target.screenImg = finder.castView(view, R.id.ecg_detail_screen_small, "field 'screenImg'", ImageView.class);
        ecgDetailScreenSmallView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a fast double tap calls onLand only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onLand();
            }
        });
        target.headLayout = finder.findRequiredViewAsType(source, R.id.history_ecg_head, "field 'headLayout'", RelativeLayout.class);
        target.ecgHeartDetailView = finder.findRequiredViewAsType(source, R.id.ecg_list_ecgresult, "field 'ecgHeartDetailView'", EcgHeartDetailView.class);
        view = finder.findRequiredView(source, R.id.ecg_detail_play, "field 'playView' and method 'onPlay'");
        target.playView = finder.castView(view, R.id.ecg_detail_play, "field 'playView'", ImageView.class);
        ecgDetailPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onPlay();
            }
        });
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.ecg_detail_progress, "field 'mProgressBar'", ProgressBar.class);
        target.speedTv = finder.findRequiredViewAsType(source, R.id.ecg_detail_speed_tv, "field 'speedTv'", TextView.class);
        // The speed-down and speed-up buttons bind only a click method, with no field on the
        // target.
        view = finder.findRequiredView(source, R.id.ecg_detail_speed_left, "method 'leftLevel'");
        ecgDetailSpeedLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.leftLevel();
            }
        });
        view = finder.findRequiredView(source, R.id.ecg_detail_speed_right, "method 'rightLevel'");
        ecgDetailSpeedRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.rightLevel();
            }
        });
        // The image and the text beside it both call onRepo, so a tap on either area has the same
        // effect.
        view = finder.findRequiredView(source, R.id.repo_left_img, "method 'onRepo'");
        repoLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRepo();
            }
        });
        view = finder.findRequiredView(source, R.id.repo_left_tv, "method 'onRepo'");
        repoLeftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onRepo();
            }
        });
        view = finder.findRequiredView(source, R.id.ecg_detail_stop, "method 'onStop'");
        ecgDetailStopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Unlike the other handlers, onStop receives the clicked view as an argument.
                target.onStop(v);
            }
        });
        view = finder.findRequiredView(source, R.id.head_img_backlayout, "method 'back'");
        headImgBacklayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.back();
            }
        });

        // The colour is resolved through the theme as well as the resources, so a themed colour
        // value is honoured.
        target.headBackColor =  Utils.getColor(res, theme, R.color.ecg_layout_bg);
        // These strings are copied once at bind time and are not read again if the resources
        // change later.
        target.headEcg = res.getString(R.string.ai_ecg_detail_title);
        target.mStrBpm = res.getString(R.string.ai_ecg_bpm);
        target.mStrMsec = res.getString(R.string.ai_msec);
        target.noEcgSignal = res.getString(R.string.ai_no_ecg_singal_data_tip);
        target.mNoData = res.getString(R.string.command_nodata);
        target.mStrStopReplay = res.getString(R.string.ai_please_stop_replay);
    }

    @Override
    public void unbind() {
        // The target is cast and kept in a local before super.unbind runs, so the clearing below
        // does not depend on the base class's own reference to it.
        T target = (T) this.target;

        // unbind must run at most once, because the listener views are set to null below and a
        // second call would dereference null.
        super.unbind();
        target.mBottomRepo = null;
        target.mMenu = null;
        target.mEcgText = null;
        target.screenImg = null;
        target.headLayout = null;
        target.ecgHeartDetailView = null;
        target.playView = null;
        target.mProgressBar = null;
        target.speedTv = null;
        // Removing each listener first ensures that no view still holds an anonymous handler
        // referring to the target, so the activity is not kept reachable through its views after
        // unbind.
        ecgDetailScreenSmallView.setOnClickListener(null);
        ecgDetailScreenSmallView = null;
        ecgDetailPlayView.setOnClickListener(null);
        ecgDetailPlayView = null;
        ecgDetailSpeedLeftView.setOnClickListener(null);
        ecgDetailSpeedLeftView = null;
        ecgDetailSpeedRightView.setOnClickListener(null);
        ecgDetailSpeedRightView = null;
        repoLeftImgView.setOnClickListener(null);
        repoLeftImgView = null;
        repoLeftTvView.setOnClickListener(null);
        repoLeftTvView = null;
        ecgDetailStopView.setOnClickListener(null);
        ecgDetailStopView = null;
        headImgBacklayoutView.setOnClickListener(null);
        headImgBacklayoutView = null;
    }
}
