/*
 * Registration step where a woman sets her menses length, cycle interval and last period day
 * before moving on to RegisterPerDataActivity. initData fills the header, reads the sex, birth and
 * skin values passed in, and shows defaults. Each row click records which field is being edited in
 * mProfileClick and opens a picker popup. The popup reports back through the shared OnPopClickC
 * callback. The skip button saves the three values into the stored WomenBean and forwards the
 * incoming extras unchanged.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.view.PopTime1;
import com.zalveria.smartwatch.view.PopTime3;

import java.util.ArrayList;
import java.util.List;

public class RegisterPerMensesActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = RegisterPerMensesActivity.class.getSimpleName();

    /**
     * Inclusive picker bounds: 2..14 gives 13 length choices, and 15..100 gives 86 interval
     * choices.
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;

    /**
     * Screen label passed to the base onResume/onPause overloads.
     */
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[月经期]";
    private Context mContext = this;
    @BindView(R.id.menses_content_menses_lenght)
    TextView mMensesLengthTv;
    @BindView(R.id.menses_content_menses_interval)
    TextView mMensesIntevalTv;
    @BindView(R.id.menses_content_menses_laster)
    TextView mMensesLasterTv;
    /**
     * Set by the click method that opened a popup, so that the single OnPopClickC callback knows
     * which field the picked values belong to.
     */
    ProfileClick mProfileClick;
    PopTime3 mPopMenseLaster;
    PopTime1 mPopMenseLength;
    PopTime1 mPopMenseInterval;

    /**
     * This initial value is replaced again in setDefaultValue.
     */
    String menseLasterValue = DateUtil.getToday();
    String menseIntervalValue;
    String menseLengthValue;
    private String bornValue;
    private String sexValue;
    private int skinValue;

    @BindString(R.string.head_title_menes)
    String mStrHeadTitle;

    View view;

    enum ProfileClick {
        GENDAR, BIRTHDAY, MENSESLENGTH, MENSESINTERVAL, MENSESLASTER
    }

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_menses, null);
        return view;
    }

    @Override
    public void initData() {
        // initHeadView uses mStrHeadTitle, which the binding fills, so binding must have run
        // before initData.
        initHeadView();
        getIntentData();
        setDefaultValue();
    }

    private void getIntentData() {
        // These keys match the ones onSkipClick forwards. A missing skin extra becomes 0, and a
        // missing string extra is null and is passed on as null.
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
    }

    private void initHeadView() {
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    private void setDefaultValue() {
        // The defaults 5 and 28 fall inside the picker ranges, so each list contains the
        // preselected value.
        menseLengthValue = "5";
        menseIntervalValue = "28";
        menseLasterValue = DateUtil.getToday();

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

    @OnClick(R.id.menses_length)
    public void changeMenseLength() {
        mProfileClick = ProfileClick.MENSESLENGTH;
        // A fresh popup is built on every click and anchored at the bottom centre of the root view
        // inflated in initVew.
        mPopMenseLength = new PopTime1(mContext, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.menses_interval)
    public void changeMenseInterval() {
        mProfileClick = ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext, "mensesinterval", getMensesIntervalPopData(), this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.menses_laster)
    public void changeMenseLaster() {
        mProfileClick = ProfileClick.MENSESLASTER;
        // The shown text is read rather than menseLasterValue. The two stay equal because
        // OnPopClickC updates them together.
        String menseday = mMensesLasterTv.getText().toString().trim();
        String[] mensesLasterDay = getBirthdayString(menseday);
        mPopMenseLaster = new PopTime3(mContext, "mensesLaster", mensesLasterDay, this);
        mPopMenseLaster.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Splits a yyyy-MM-dd text into year, month and day by fixed positions: characters 0-3, 5-6
     * and 8-9. Text shorter than 10 characters is replaced by today's date. The initial array
     * contents are always overwritten.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays = {"1895", "01", "05"};
        if (birthday.length() < 10) {
            birthday = DateUtil.getToday();
        }
        birthdays[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5, 7);
        birthdays[2] = birthday.substring(8, 10);

        return birthdays;
    }

    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        for (int i = MIN_MENSES_LENGTH; i <= MAX_MENSES_LENGTH; i++) {
            dataList.add(i + "");
        }
        // The picker gets a single column: the current value paired with every allowed choice.
        dataBeen.add(new PopDataBean(menseLengthValue, dataList));
        return dataBeen;
    }

    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen = new ArrayList<>();
        List<String> dataList = new ArrayList<>();
        for (int i = MIN_MENSES_INTERVAL; i <= MAX_MENSES_INTERVAL; i++) {
            dataList.add(i + "");
        }
        dataBeen.add(new PopDataBean(menseIntervalValue, dataList));
        return dataBeen;
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case MENSESLENGTH:
                // Single-column pickers report their choice in pickvalue[0].
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue = pickvalue[0];
                break;
            case MENSESINTERVAL:
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue = pickvalue[0];
                break;
            case MENSESLASTER:
                // The three date parts are joined with "-", so getBirthdayString can split the
                // text again on the next click.
                mMensesLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                menseLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.registerinfo_skip_women_menses)
    public void onSkipClick() {
        // Values are saved before the next screen starts. This activity is not finished, so it
        // stays on the back stack.
        saveWomenValue();

        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(nextInent);
    }

    private void saveWomenValue() {

        // Loads the existing women record and overwrites only the three menses fields. It also
        // turns prediction on and saves the record, keeping the values as the strings shown on
        // screen.
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);

        wonmenBean.setMenesprediction(true);
        wonmenBean.save();
    }

}
