/*
 * Binds ProfileActivity: it assigns the display views, attaches a click handler to ten views and
 * loads the dialog and label strings from resources. Every click listener passes the clicked view
 * to target.onClickEvent, so that one method must tell the sources apart by view id. Each
 * clickable view is also kept in a private field so that unbind can detach its listener and drop
 * the reference. The head icon and women image are both assigned to fields and clickable; the
 * nickname, sex, birthday, weight, height, BMI, skin color and button rows are only clickable.
 */
package com.zalveria.smartwatch.activity.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;
import com.zalveria.smartwatch.view.HeadIconCircleImg;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * target is final because the anonymous listeners capture it.
     */
    public ProfileActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        View view;
        // The description names both the field and the method because this one view feeds
        // mHeadIcon and also carries a listener; the text appears in the error when the id is
        // missing.
        view = finder.findRequiredView(source, R.id.profile_headicon, "field 'mHeadIcon' and method 'onClickEvent'");
        // castView checks that the view just found is a HeadIconCircleImg, and the same view
        // object gets the listener below.
        target.mHeadIcon = finder.castView(view, R.id.profile_headicon, "field 'mHeadIcon'", HeadIconCircleImg.class);
        headIconView = view;
        // ButterKnife's DebouncingOnClickListener keeps a shared enabled flag that is reset by a
        // post on the view, so a second tap on any of these views before that reset is dropped and
        // onClickEvent runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // The *_content views only display values and get no listener; taps are taken by the row
        // ids bound further down.
        target.contentNickname = finder.findRequiredViewAsType(source, R.id.profile_nickname_content, "field 'contentNickname'", TextView.class);
        target.contentSex = finder.findRequiredViewAsType(source, R.id.profile_sex_content, "field 'contentSex'", TextView.class);
        target.contentBirthday = finder.findRequiredViewAsType(source, R.id.profile_birthday_content, "field 'contentBirthday'", TextView.class);
        target.contentWeight = finder.findRequiredViewAsType(source, R.id.profile_weight_content, "field 'contentWeight'", TextView.class);
        target.contentHeight = finder.findRequiredViewAsType(source, R.id.profile_height_content, "field 'contentHeight'", TextView.class);
        target.contentBmi = finder.findRequiredViewAsType(source, R.id.profile_bmi_content, "field 'contentBmi'", TextView.class);
        // Skin color is shown as an ImageView rather than text.
        target.contentSkin = finder.findRequiredViewAsType(source, R.id.profile_skincolor_content, "field 'contentSkin'", ImageView.class);

        view = finder.findRequiredView(source, R.id.profile_women, "field 'mProfileWomenImg' and method 'onClickEvent'");
        target.mProfileWomenImg = finder.castView(view, R.id.profile_women, "field 'mProfileWomenImg'", ImageView.class);
        womenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // No field is assigned for this row; the view is looked up only to attach the listener,
        // and nicknameView keeps it for unbind.
        view = finder.findRequiredView(source, R.id.profile_nickname, "method 'onClickEvent'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_sex, "method 'onClickEvent'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_birthday, "method 'onClickEvent'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_weight, "method 'onClickEvent'");
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_height, "method 'onClickEvent'");
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_bmi, "method 'onClickEvent'");
        bmiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_skincolor, "method 'onClickEvent'");
        skincolorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        view = finder.findRequiredView(source, R.id.profile_but, "method 'onClickEvent'");
        butView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // Each string is read once here from res and stored on the target; unbind leaves these
        // values in place.
        target.mStrHeadTitle = res.getString(R.string.head_title_profile);
        target.mStrsexF = res.getString(R.string.profile_sex_f);
        target.mStrsexM = res.getString(R.string.profile_sex_m);

        target.mStrNickName = res.getString(R.string.profile_nickname_dialog_titile);
        target.mStrProfileyes = res.getString(R.string.profile_nickname_dialog_yes);
        target.mStrProfileno = res.getString(R.string.profile_nickname_dialog_no);
        target.mStrpopsex = res.getString(R.string.profile_pop_sex);
        target.mStrpopbirthday = res.getString(R.string.profile_pop_birthday);
        target.mStrpopweight = res.getString(R.string.profile_pop_weight);
        target.mStrpopheight = res.getString(R.string.profile_pop_height);
        target.mStringTitle = res.getString(R.string.main_oad_dialog_title);
        target.mStringContentF = res.getString(R.string.profile_dialog_contentf);
        target.mStringContentM = res.getString(R.string.profile_dialog_contentm);
        target.mStringOk = res.getString(R.string.main_oad_dialog_ok);
        target.mStringNo = res.getString(R.string.fgm_home_binder_dialog_no);
        target.mWomanOpenNotify = res.getString(R.string.first_connect_women_watch);
        target.mUpdateSuccess = res.getString(R.string.profile_update_success);
        target.mSettingFail = res.getString(R.string.command_network_err);
        target.mCannotOverToday = res.getString(R.string.womendetail_furture);
        target.updateImgSuccess = res.getString(R.string.profile_updateimg_success);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The view fields on the target are cleared first, and then the stored clickable views
        // below.
        target.mHeadIcon = null;

        target.contentNickname = null;
        target.contentSex = null;
        target.contentBirthday = null;
        target.contentWeight = null;
        target.contentHeight = null;
        target.contentBmi = null;
        target.contentSkin = null;
        target.mProfileWomenImg = null;

        // The listener is removed before the reference is dropped, so the view stops holding a
        // listener that captures target after unbind.
        headIconView.setOnClickListener(null);
        headIconView = null;
        womenView.setOnClickListener(null);
        womenView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        bmiView.setOnClickListener(null);
        bmiView = null;
        skincolorView.setOnClickListener(null);
        skincolorView = null;
        butView.setOnClickListener(null);
        butView = null;
    }

    /**
     * These fields hold the clickable views only so that unbind can reach them; nothing else reads
     * them.
     */
    private View headIconView;
    private View womenView;
    private View nicknameView;
    private View sexView;
    private View birthdayView;
    private View weightView;
    private View heightView;
    private View bmiView;
    private View skincolorView;
    private View butView;
}
