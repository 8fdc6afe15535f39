/*
 * A registration step where a female user checks at most one of four status boxes, or none, and
 * then moves on to the screen for that status. Every check change goes through onCheckedChanged,
 * which unchecks the other boxes, recomputes womenstatus from the boxes and updates the status
 * text. onSkipClick reads womenstatus, saves it to the stored women record and starts the matching
 * activity. Skin colour, sex and birth values arrive as intent extras in initData and are passed
 * on unchanged.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.List;

public class RegisterPerWomenActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = RegisterPerWomenActivity.class.getSimpleName();
    /**
     * Page label handed to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置";

    //UI
    @BindString(R.string.head_title_women)
    String mStrHeadTitle;
    @BindString(R.string.women_status_skip)
    String mStatusSkip;
    @BindString(R.string.women_status_menes)
    String mStatusMenes;
    @BindString(R.string.women_status_preready)
    String mStatusPreready;
    @BindString(R.string.women_status_preing)
    String mStatusPreing;
    @BindString(R.string.women_status_mamami)
    String mStatusMamami;

    @BindView(R.id.registerinfo_women_status)
    TextView mRegisterWomanStatusTv;
    @BindView(R.id.registerinfo_women_skipimg)
    ImageView mRegisterSkipImg;
    @BindView(R.id.registerinfo_women_tip)
    TextView mRegisterWomanTip;
    /**
     * List order does not affect the status, because setStatusFromBox switches on each box's id.
     */
    @BindViews({R.id.registerinfo_women_menses, R.id.registerinfo_women_pregnantready, R.id.registerinfo_women_pregnanting, R.id.registerinfo_women_mamami})
    List<CheckBox> mCheckBoxList;

    //变量
    private int skinValue;
    private String bornValue;
    private String sexValue;
    private Context mContext = this;

    //---------------------------------------------------------------------------------------------Activity的生命周期-------------------------------------------------------------------

    @Override
    public View initVew() {
        return View.inflate(this, R.layout.activity_register_perinfo_women, null);
    }

    @Override
    public void initData() {
        initHeadView();
        // This must run before any skip click, since onSkipClick forwards these three values.
        getIntentData();
        setCheckListener();
    }

    //---------------------------------------------------------------------------------------------UI----------------------------------------------------------------------------------------
    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    //---------------------------------------------------------------------------------------------获得数据--------------------------------------------------------------------------------------
    private void getIntentData() {
        Intent intent = getIntent();
        skinValue = intent.getIntExtra("registerinfo_person_skincolor", 0);
        bornValue = intent.getStringExtra("registerinfo_person_born");
        sexValue = intent.getStringExtra("registerinfo_person_sex");
    }

    //---------------------------------------------------------------------------------------------复选框设置监听--------------------------------------------------------------------------

    private void setCheckListener() {
        // The activity listens on all four boxes, so every check or uncheck reaches
        // onCheckedChanged, including the ones resetCheckStatus makes.
        for (CheckBox check : mCheckBoxList) {
            check.setOnCheckedChangeListener(this);
        }
    }

    //---------------------------------------------------------------------------------------------统计--------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

    //---------------------------------------------------------------------------------------------复选框监听回调--------------------------------------------------------------------------
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        int id = compoundButton.getId();
        // Only a newly checked box clears the others. Unchecking the only checked box leaves all
        // of them clear, and the status falls back to NONE with the skip text.
        if (flag) {
            resetCheckStatus(id);
        }
        getCheckStatus();
        // The label is refreshed after every check change, including the nested ones fired from
        // resetCheckStatus.
        changeStatusText();
    }

    //重置复选框状态
    private void resetCheckStatus(int id) {
        // Unchecking a box here fires onCheckedChanged again with flag false. For example, with
        // menses checked, checking the pregnant box unchecks menses; that callback already finds
        // only the pregnant box checked and sets PREING, and the outer call then recomputes the
        // same value.
        for (CheckBox check : mCheckBoxList) {
            if (check.getId() != id) {
                check.setChecked(false);
            }
        }
    }

    //获得状态从复选框
    WomenStatus womenstatus = WomenStatus.NONE;

    /**
     * The status is rebuilt from scratch on each change: reset to NONE, then set from the checked
     * box. Because womenstatus starts as NONE, skipping without touching any box routes to
     * RegisterPerDataActivity.
     */
    private void getCheckStatus() {
        womenstatus = WomenStatus.NONE;
        for (CheckBox check : mCheckBoxList) {
            if (check.isChecked()) {
                int id = check.getId();
                setStatusFromBox(id);
            }
        }


    }

    /**
     * An unknown id leaves womenstatus as it was.
     */
    private void setStatusFromBox(int id) {
        switch (id) {
            case R.id.registerinfo_women_menses:
                womenstatus = WomenStatus.MENES;
                break;
            case R.id.registerinfo_women_pregnantready:
                womenstatus = WomenStatus.PREREADY;
                break;
            case R.id.registerinfo_women_pregnanting:
                womenstatus = WomenStatus.PREING;
                break;
            case R.id.registerinfo_women_mamami:
                womenstatus = WomenStatus.MAMAMI;
                break;
        }
    }

    //改变状态
    private void changeStatusText() {
        switch (womenstatus) {
            case NONE:
                mRegisterWomanStatusTv.setText(mStatusSkip);
                break;
            case MENES:
                mRegisterWomanStatusTv.setText(mStatusMenes);
                break;
            case PREREADY:
                mRegisterWomanStatusTv.setText(mStatusPreready);
                break;
            case PREING:
                mRegisterWomanStatusTv.setText(mStatusPreing);
                break;
            case MAMAMI:
                mRegisterWomanStatusTv.setText(mStatusMamami);
                break;
        }
    }
    //---------------------------------------------------------------------------------------------onClick------------------------------------------------------------------------
    @OnClick(R.id.registerinfo_women_skipimg)
    public void onSkipClick() {

        Intent nextInent = null;
        // MENES and PREREADY both open RegisterPerMensesActivity; each of the other three statuses
        // has its own screen.
        switch (womenstatus) {
            case NONE:
                nextInent = new Intent(mContext, RegisterPerDataActivity.class);
                break;
            case MENES:
                nextInent = new Intent(mContext, RegisterPerMensesActivity.class);
                break;
            case PREREADY:
                nextInent = new Intent(mContext, RegisterPerMensesActivity.class);
                break;
            case PREING:
                nextInent = new Intent(mContext, RegisterPerPreingActivity.class);
                break;
            case MAMAMI:
                nextInent = new Intent(mContext, RegisterPerMaMaMiActivity.class);
                break;
        }

        // The status is saved before navigation: into the stored row, or a new one under the
        // stored account name (an empty string if none is stored).
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        if (wonmenBean == null) {
            wonmenBean = new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        // getValue() supplies the stored form of the enum. When a stored record exists it is
        // reused, so the latest choice overwrites the earlier one.
        wonmenBean.setWomenstatus(womenstatus.getValue());
        wonmenBean.save();
        // Forwards the three values read in getIntentData to whichever screen comes next.
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        startActivity(nextInent);
    }
}
