/*
 * Collects the baby's sex and birthday and the period length, interval and last day through bottom
 * pop-up pickers. Each value is kept as a string field that setTextView mirrors onto the screen. A
 * row click records its ProfileClick in mProfileClick and opens a picker. The picker calls back
 * OnPopClickC, which reads that same field to decide which value the picked strings replace. The
 * sex, born and skin-colour extras from the previous step are only carried through to
 * RegisterPerDataActivity.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.view.PopTime1;
import com.zalveria.smartwatch.view.PopTime3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registration step for a new mother: the baby's sex and birthday and the period length, interval
 * and last day. Neither date may be after today; they are saved to the stored women record before
 * moving on to RegisterPerDataActivity.
 */
public class RegisterPerMaMaMiActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[宝妈]";
    private Context mContext = this;

    @BindView(R.id.mamami_content_bady_birthday)
    TextView mBabyBirthdayTv;
    @BindView(R.id.mamami_content_bady_gendar)
    TextView mBabyGendarTv;
    @BindView(R.id.mamami_content_menses_lenght)
    TextView mMensesLengthTv;
    @BindView(R.id.mamami_content_menses_interval)
    TextView mMensesIntevalTv;
    @BindView(R.id.mamami_content_menses_laster)
    TextView mMensesLasterTv;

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

    enum ProfileClick {
        GENDAR, BIRTHDAY, MENSESLENGTH, MENSESINTERVAL, MENSESLASTER
    }

    /**
     * Identifies the row whose picker is open, and OnPopClickC switches on it. It must be set
     * before any picker is shown, because a callback arriving while it is still null would throw
     * NullPointerException.
     */
    ProfileClick mProfileClick;
    /**
     * Defaults shown until the user picks: female, today for both dates, a 5-day period and a
     * 28-day interval. Dates must keep the layout showDatePop slices: year at 0–3, month at 5–6
     * and day at 8–9.
     */
    String babySexValue = "F";
    String babyBirthdayValue = DateUtil.getToday();
    String menseLengthValue = "5";
    String menseIntervalValue = "28";
    String menseLasterValue = DateUtil.getToday();
    private String bornValue;
    private String sexValue;
    private int skinValue;
    /**
     * Root of the inflated layout; every picker is anchored to it at the bottom centre, so pickers
     * can only open after initVew has run.
     */
    View view;

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_mamami, null);
        return view;
    }

    @Override
    public void initData() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        // Skin colour defaults to 0 when the extra is absent; born and sex stay null when absent
        // and are forwarded as null.
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        setTextView();
    }

    private void setTextView() {
        // Anything other than "M" shows as female, so the stored code, not the label, decides the
        // text.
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

    @OnClick(R.id.mamami_bady_gendar)
    public void changeGendar() {
        mProfileClick = ProfileClick.GENDAR;
        List<PopDataBean> data = new ArrayList<>();
        // The picker starts at the label currently on screen and offers the female label, then the
        // male one; OnPopClickC maps the chosen label back to a code.
        data.add(new PopDataBean(mBabyGendarTv.getText().toString(), Arrays.asList(mStrsexF, mStrsexM)));
        new PopTime1(mContext, mStrpopsex, data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.mamami_bady_birthday)
    public void changeBirthday() {
        mProfileClick = ProfileClick.BIRTHDAY;
        showDatePop(babyBirthdayValue);
    }

    @OnClick(R.id.mamami_menses_length)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        showNumberPop(menseLengthValue, 2, 14);
    }

    @OnClick(R.id.mamami_menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        showNumberPop(menseIntervalValue, 15, 100);
    }

    @OnClick(R.id.mamami_menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        showDatePop(menseLasterValue);
    }

    /**
     * Choices come from BaseUtil.getNumberList with step 1 and format %d between the bounds the
     * callers pass: 2 and 14 for length, 15 and 100 for interval. The enum name, e.g.
     * MENSESLENGTH, serves as the picker title.
     */
    private void showNumberPop(String current, int min, int max) {
        List<PopDataBean> data = new ArrayList<>();
        data.add(new PopDataBean(current, BaseUtil.getNumberList(min, max, 1, "%d")));
        new PopTime1(mContext, mProfileClick.name(), data, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showDatePop(String date) {
        // Splits the date by fixed positions into year, month and day for the three-column picker;
        // a string shorter than ten characters throws StringIndexOutOfBoundsException.
        String[] day = {date.substring(0, 4), date.substring(5, 7), date.substring(8, 10)};
        new PopTime3(mContext, mProfileClick.name(), day, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case GENDAR:
                // Any label other than the male one becomes "F".
                babySexValue = mStrsexM.equals(pickvalue[0]) ? "M" : "F";
                break;
            case BIRTHDAY:
                // Rejoins the three picked parts with dashes so showDatePop can slice the value
                // again.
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

    @OnClick(R.id.registerinfo_skip_women_mamami)
    public void onSkipClick() {
        // A positive day difference from today counts as a future date. The birthday is checked
        // first, so only its toast shows when both dates fail, and nothing is saved or opened.
        if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), babyBirthdayValue) > 0) {
            Toast.makeText(mContext, mFurture, Toast.LENGTH_SHORT).show();
            return;
        }
        if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), menseLasterValue) > 0) {
            Toast.makeText(mContext, mCannotOverToday, Toast.LENGTH_SHORT).show();
            return;
        }
        // Writes into the women record already in the database. Prediction is always switched on
        // at this step, and the women status is not changed here.
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setBabySex(babySexValue);
        wonmenBean.setBabyBirthday(babyBirthdayValue);
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(true);
        wonmenBean.save();

        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        // finish() is not called, so this screen stays beneath RegisterPerDataActivity.
        startActivity(nextInent);
    }
}
