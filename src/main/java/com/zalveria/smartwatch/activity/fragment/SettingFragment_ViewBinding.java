/*
 * Connects a SettingFragment to the header, head icon, nickname and list views found in source,
 * and fills its label fields from res. The head icon and the nickname row each get a debounced
 * listener, and both listeners call the same onClickEvent with the tapped view. unbind is valid
 * once: it nulls the seven view fields, removes both listeners and clears target. The string
 * fields stay set.
 */
package com.zalveria.smartwatch.activity.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.view.HeadIconCircleImg;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
    protected T target;

    /**
     * Same object as target.mHeadIcon, kept so unbind can detach its listener after that field is
     * nulled.
     */
    private View headIconView;

    /**
     * The nickname row has no field on the fragment; this reference exists only for unbind.
     */
    private View nicknameLayoutView;

    public SettingFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes these lookups throw, so binding fails at
        // once rather than leaving a null field.
        target.mHeadImgLeft = finder.findRequiredViewAsType(source, R.id.head_img_left, "field 'mHeadImgLeft'", ImageView.class);
        target.mHeadImgRight = finder.findRequiredViewAsType(source, R.id.head_img_right, "field 'mHeadImgRight'", ImageView.class);
        target.mHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv_center, "field 'mHeadTv'", TextView.class);
        target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        // Fetched untyped once because the view serves both a field and a click handler; castView
        // then checks it against HeadIconCircleImg.
        view = finder.findRequiredView(source, R.id.fragment_setting_headicon, "field 'mHeadIcon' and method 'onClickEvent'");
        target.mHeadIcon = finder.castView(view, R.id.fragment_setting_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
        headIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0, the clicked view, is the only thing that differs between this call
                // and the nickname row's call below, both of which go to onClickEvent.
                target.onClickEvent(p0);
            }
        });
        target.mNickNameView = finder.findRequiredViewAsType(source, R.id.fragment_setting_nickname, "field 'mNickNameView'", TextView.class);
        target.mSettingRecycleView = finder.findRequiredViewAsType(source, R.id.fragment_setting_list, "field 'mSettingRecycleView'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.fragment_setting_layout_nickname, "method 'onClickEvent'");
        nicknameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // mStrSettingTitle and mSetting below are both read from main_tab_setting, so they hold
        // equal text.
        target.mStrSettingTitle = res.getString(R.string.main_tab_setting);
        target.mStrUnconnect = res.getString(R.string.fgm_setting_unconnect);
        target.mStrsexF = res.getString(R.string.profile_sex_f);
        target.mStrsexM = res.getString(R.string.profile_sex_m);
        target.mStrMyDevice = res.getString(R.string.fgm_setting_item_mydevice);
        target.mStrSetgoal = res.getString(R.string.fgm_setting_item_setgoal);
        target.mSetting = res.getString(R.string.main_tab_setting);
        target.mStrMore = res.getString(R.string.fgm_setting_item_more);
        target.mStrExit = res.getString(R.string.fgm_setting_item_exit);
        target.mStrActivity = res.getString(R.string.fgm_setting_content_activity);
        target.mStrSleep = res.getString(R.string.fgm_setting_content_sleep);
        target.mStrAbout = res.getString(R.string.fgm_setting_content_aboutus);
        target.mStrFeedback = res.getString(R.string.setting_fragment_feedback);
        target.mStrThreeapp = res.getString(R.string.setting_fragment_title_threeapp);
        target.mStrWechatSport = res.getString(R.string.setting_fragment_wechatsport);
        target.mileKm = res.getString(R.string.pwsetting_milekm);
        target.mStrHelpDoc = res.getString(R.string.head_title_auto_helper);
        target.themes = res.getString(R.string.head_title_change_theme);
        target.defalutTheme = res.getString(R.string.change_theme_default);
        target.theme_color_green = res.getString(R.string.screen_style_1);
        target.mStringKg = res.getString(R.string.settingfragment_kg);
        target.mStringInch = res.getString(R.string.settingfragment_inch);
        target.mSettingSuccess = res.getString(R.string.command_setting_success);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeadImgLeft = null;
        target.mHeadImgRight = null;
        target.mHeadTv = null;
        target.headLayout = null;
        target.mHeadIcon = null;
        target.mNickNameView = null;
        target.mSettingRecycleView = null;

        // The listeners are removed after the fields are nulled; the order is free, since these
        // references live on the binding, not on target.
        headIconView.setOnClickListener(null);
        headIconView = null;
        nicknameLayoutView.setOnClickListener(null);
        nicknameLayoutView = null;

        this.target = null;
    }
}
