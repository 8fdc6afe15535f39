/*
 * Edits the stored women record for the mamami status. initData loads the record, or starts a new
 * one for the saved account name, and fills the string fields, falling back to the field defaults
 * for blank values. Row clicks set mProfileClick and open a bottom picker. Its callback,
 * OnPopClickC, writes the picked strings into the field that mProfileClick names, and setTextView
 * redraws all five values. onSaveClick validates both dates, stores everything with status MAMAMI,
 * calls FragmentWomanStatusUtil.openWomenStatus, uploads to the server and closes the screen.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.PopTime1;
import com.zalveria.smartwatch.view.PopTime3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 女性设置[宝妈]: baby's sex and birthday with the period settings; saves status MAMAMI, sends it
 * to the watch and the server.
 */
public class SettingMaMaMiActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = SettingMaMaMiActivity.class.getSimpleName();
    private static final String TAG_UMENT = "生理状态界面-女性设置[宝妈]";

    /**
     * Identifies the row whose picker is open; its name doubles as the title of the number and
     * date pickers.
     */
    enum ProfileClick {GENDAR, BIRTHDAY, MENSESLENGTH, MENSESINTERVAL, MENSESLASTER}

    private Context mContext = this;
    /**
     * Inflated root; all pickers are shown anchored to it at the bottom centre.
     */
    View view;

    @BindView(R.id.setting_mamami_content_bady_birthday)
    TextView mBabyBirthdayTv;
    @BindView(R.id.setting_mamami_content_bady_gendar)
    TextView mBabyGendarTv;
    @BindView(R.id.setting_mamami_content_menses_lenght)
    TextView mMensesLengthTv;
    @BindView(R.id.setting_mamami_content_menses_interval)
    TextView mMensesIntevalTv;
    @BindView(R.id.setting_mamami_content_menses_laster)
    TextView mMensesLasterTv;
    @BindView(R.id.setting_mamami_toggle_layout)
    RelativeLayout mPredictionToggle;
    @BindView(R.id.setting_mamami_menses_laster)
    RelativeLayout mMamamiLasterMenesDay;
    @BindView(R.id.setting_mamami_toggle)
    ToggleButton mMamamiToggle;

    @BindString(R.string.head_title_mamami)
    String mStrHeadTitle;
    @BindString(R.string.profile_sex_f)
    String mStrsexF;
    @BindString(R.string.profile_sex_m)
    String mStrsexM;
    @BindString(R.string.profile_pop_sex)
    String mStrpopsex;
    @BindString(R.string.womendetail_furture)
    String mFurture;
    @BindString(R.string.settingmense_canont_overtoday)
    String mCannotOverToday;

    /**
     * Defaults for a new or blank record: female, both dates today, a 5-day length and a 28-day
     * interval.
     */
    String babySexValue = "F";
    String babyBirthdayValue = DateUtil.getToday();
    String menseLengthValue = "5";
    String menseIntervalValue = "28";
    String menseLasterValue = DateUtil.getToday();
    ProfileClick mProfileClick;
    /**
     * Loaded once in initData and written back only in onSaveClick; leaving without saving keeps
     * the picked values out of it.
     */
    WomenBean wonmenBean;

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_mamami, null);
        return view;
    }

    @Override
    public void initData() {
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        // With no stored record, a fresh bean is tied to the account name saved under
        // info_account_name, or to "" if there is none.
        if (wonmenBean == null) {
            wonmenBean = new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        // valueOr treats null and empty alike, so a stored length of "" keeps "5" while a stored
        // "7" replaces it.
        babySexValue = valueOr(wonmenBean.getBabySex(), babySexValue);
        babyBirthdayValue = valueOr(wonmenBean.getBabyBirthday(), babyBirthdayValue);
        menseLengthValue = valueOr(wonmenBean.getMenseLength(), menseLengthValue);
        menseIntervalValue = valueOr(wonmenBean.getMenesInterval(), menseIntervalValue);
        menseLasterValue = valueOr(wonmenBean.getMeneslasterday(), menseLasterValue);
        // The toggle is the only source of the prediction flag at save time.
        mMamamiToggle.setChecked(wonmenBean.isMenesprediction());
        setTextView();
    }

    private static String valueOr(String value, String defValue) {
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    private void setTextView() {
        // Only "M" shows the male label; any other stored code, blank included, shows female.
        mBabyGendarTv.setText("M".equals(babySexValue) ? mStrsexM : mStrsexF);
        mBabyBirthdayTv.setText(babyBirthdayValue);
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
    }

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

    @OnClick(R.id.setting_mamami_bady_gendar)
    public void changeGendar() {
        mProfileClick = ProfileClick.GENDAR;
        List<PopDataBean> data = new ArrayList<>();
        data.add(new PopDataBean(mBabyGendarTv.getText().toString(), Arrays.asList(mStrsexF, mStrsexM)));
        new PopTime1(mContext, mStrpopsex, data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_mamami_bady_birthday)
    public void changeBirthday() {
        mProfileClick = ProfileClick.BIRTHDAY;
        showDatePop(babyBirthdayValue);
    }

    @OnClick(R.id.setting_mamami_menses_length)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        showNumberPop(menseLengthValue, 2, 14);
    }

    @OnClick(R.id.setting_mamami_menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        showNumberPop(menseIntervalValue, 15, 100);
    }

    @OnClick(R.id.setting_mamami_menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        showDatePop(menseLasterValue);
    }

    /**
     * Choices come from BaseUtil.getNumberList with step 1 and format %d between the bounds the
     * callers pass: 2 and 14 for length, 15 and 100 for interval.
     */
    private void showNumberPop(String current, int min, int max) {
        List<PopDataBean> data = new ArrayList<>();
        data.add(new PopDataBean(current, BaseUtil.getNumberList(min, max, 1, "%d")));
        new PopTime1(mContext, mProfileClick.name(), data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showDatePop(String date) {
        // Slices a dash-separated date by position (year 0–3, month 5–6, day 8–9). A stored value
        // shorter than ten characters throws StringIndexOutOfBoundsException when its row is
        // tapped.
        String[] day = {date.substring(0, 4), date.substring(5, 7), date.substring(8, 10)};
        new PopTime3(mContext, mProfileClick.name(), day, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Assumes a row click set mProfileClick first; while it is null, the switch throws
        // NullPointerException.
        switch (mProfileClick) {
            case GENDAR:
                // Any label other than the male one maps to "F".
                babySexValue = mStrsexM.equals(pickvalue[0]) ? "M" : "F";
                break;
            case BIRTHDAY:
                babyBirthdayValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case MENSESLENGTH:
                menseLengthValue = pickvalue[0];
                break;
            case MENSESINTERVAL:
                menseIntervalValue = pickvalue[0];
                break;
            case MENSESLASTER:
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
        }
        setTextView();
    }

    @OnClick(R.id.mamimi_button_save)
    public void onSaveClick() {
        // A positive difference from today marks a future date. The birthday is checked first, so
        // at most one toast shows, and nothing is stored until both checks pass.
        if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), babyBirthdayValue) > 0) {
            Toast.makeText(mContext, mFurture, Toast.LENGTH_SHORT).show();
        } else if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), menseLasterValue) > 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
        } else {
            // Every picked value and the toggle state are written together with the MAMAMI status
            // in one save.
            wonmenBean.setWomenstatus(WomenStatus.MAMAMI.getValue());
            wonmenBean.setBabySex(babySexValue);
            wonmenBean.setBabyBirthday(babyBirthdayValue);
            wonmenBean.setMenseLength(menseLengthValue);
            wonmenBean.setMenesInterval(menseIntervalValue);
            wonmenBean.setMeneslasterday(menseLasterValue);
            wonmenBean.setMenesprediction(mMamamiToggle.isChecked());
            wonmenBean.save();
            // Runs after save() and is followed by the upload and finish(); the local save stands
            // whatever the server answers.
            new FragmentWomanStatusUtil(mContext).openWomenStatus();
            updatePersonInfo();
            finish();
        }
    }

    private void updatePersonInfo() {
        // onError and onCompleted do nothing. Only a delivered response is logged, and the saved
        // local record is not touched either way.
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).i("更新女性资料-MAMAMI");
            }
        };
        Map<String, String> map = new HashMap<>();
        // Values are sent as the same strings shown on screen: dates as picked and ChildSex as "M"
        // or "F". ExpectedDateOfChild is fixed at "0" for this status.
        map.put("StageOfLife", "4");//4:宝妈
        map.put("LastMenstrualDate", menseLasterValue);
        map.put("MenstrualLength", menseLengthValue);
        // Both length keys carry the same period length.
        map.put("currentMenstrualLength", menseLengthValue);
        map.put("MenstrualCycle", menseIntervalValue);
        map.put("ExpectedDateOfChild", "0");
        map.put("ChildSex", babySexValue);
        map.put("ChildBirth", babyBirthdayValue);
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }
}
