/*
 * Registration step for a pregnant woman that asks for an expected due day and a last period day,
 * kept 280 days apart. Defaults are tomorrow and 280 days earlier. Picking the last period day
 * recomputes the due day through getExpectionDay, while picking the due day changes only the due
 * day. A click method sets mProfileClick before opening a date popup, and the shared OnPopClickC
 * callback uses it to route the result. The skip button stores both days in the WomenBean and
 * forwards the incoming sex, birth and skin extras to RegisterPerDataActivity.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.view.PopTime3;
import com.zalveria.smartwatch.view.PopTimePreing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterPerPreingActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG = RegisterPerPreingActivity.class.getSimpleName();
    private static final String TAG_UMENT = "注册个人信息设置界面-女性设置[妈咪]";
    private Context mContext = this;
    /**
     * Tells OnPopClickC whether the open popup edits the due day or the last period day.
     */
    ProfileClick mProfileClick;
    @BindView(R.id.preing_content_expectedday)
    TextView mPreExpectionDayTv;
    @BindView(R.id.preing_content_prediction)
    TextView mPrePreLasterTv;
    /**
     * This initial value is replaced in setDefault.
     */
    String mPrePreLasterValue = DateUtil.getToday();
    String mPreExpectionValue;
    PopTimePreing mPopExpection;
    PopTime3 mPopPrediction;
    @BindView(R.id.registerinfo_preing_intelling_view)
    LinearLayout mInterllingView;
    @BindView(R.id.registerinfo_profile_item_arrow_intelling)
    ImageView mIntellimgImgRight;
    /**
     * Tracks whether the expandable info panel is open. It starts false, matching a collapsed
     * panel.
     */
    boolean isShowIntelliView = false;

    @BindString(R.string.head_title_preing)
    String mStrHeadTitle;
    private String bornValue;
    private String sexValue;
    private int skinValue;

    View view;

    enum ProfileClick {
        EXPECTEDDAY, PREDICTION
    }

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo_women_preing, null);
        return view;
    }

    @Override
    public void initData() {
        // initHeadView reads the bound title string, so binding must have run before this.
        initHeadView();
        getIntentData();
        setDefault();
    }

    private void getIntentData() {
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
    }

    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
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

    private void setDefault() {
        // The defaults are tomorrow and 280 days before it, the same distance that picking a last
        // period day sets.
        mPreExpectionValue = DateUtil.getoffetday(1);
        mPrePreLasterValue = DateUtil.getOffsetDate(mPreExpectionValue, -280);
        mPreExpectionDayTv.setText(mPreExpectionValue);
        mPrePreLasterTv.setText(mPrePreLasterValue);
    }

    @OnClick(R.id.preing_expectedday)
    public void changeExpectday() {
        mProfileClick = ProfileClick.EXPECTEDDAY;
        // The popup starts from the day currently shown. getBirthdayString falls back to today if
        // that text is shorter than 10 characters.
        String menseday = mPreExpectionDayTv.getText().toString().trim();
        String[] birthdays = getBirthdayString(menseday);
        mPopExpection = new PopTimePreing(mContext, "birthday", birthdays, this);
        mPopExpection.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.preing_prediction)
    public void changePrediction() {
        mProfileClick = ProfileClick.PREDICTION;
        String menseday = mPrePreLasterTv.getText().toString().trim();
        String[] birthdays = getBirthdayString(menseday);
        mPopPrediction = new PopTime3(mContext, "birthday", birthdays, this);
        mPopPrediction.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.registerinfo_preing_intelling)
    public void showIntellingView() {
        // Each click flips the panel and swaps the arrow image, so the arrow's direction always
        // follows isShowIntelliView.
        if (isShowIntelliView) {
            mInterllingView.setVisibility(View.GONE);
            mIntellimgImgRight.setImageResource(R.drawable.healthrepo_see_right);
            isShowIntelliView = false;
        } else {
            mInterllingView.setVisibility(View.VISIBLE);
            mIntellimgImgRight.setImageResource(R.drawable.healthrepo_see_right_down);
            isShowIntelliView = true;
        }
    }

    /**
     * Splits yyyy-MM-dd text at fixed positions into year, month and day strings, which the date
     * popups take as their starting value.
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

    @Override
    public void OnPopClickC(String[] pickvalue) {
        switch (mProfileClick) {
            case EXPECTEDDAY:
                // Only the due day changes here, so after this pick the two days may no longer be
                // 280 days apart.
                mPreExpectionDayTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                mPreExpectionValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                break;
            case PREDICTION:
                mPrePreLasterTv.setText(pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2]);
                mPrePreLasterValue = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
                // The last period day drives the due day: the due day becomes 280 days later and
                // is shown at once.
                mPreExpectionValue = getExpectionDay(mPrePreLasterValue);
                mPreExpectionDayTv.setText(mPreExpectionValue);
                break;
            default:
                break;
        }
    }

    /**
     * Parses the day as yyyy-MM-dd, adds 280 days (40 weeks) with Calendar, which carries overflow
     * into month and year, and formats the result the same way. If parsing fails, the stack trace
     * is printed and the input is returned unchanged.
     */
    private String getExpectionDay(String lasterDay) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = df.parse(lasterDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            Calendar pCalendar = Calendar.getInstance();
            pCalendar.setTime(date);
            pCalendar.add(Calendar.DATE, 280);
            lasterDay = df.format(pCalendar.getTime());
        }
        return lasterDay;
    }

    @OnClick(R.id.registerinfo_skip_preing)
    public void onSkipClick() {
        // Both days are saved before the next screen opens. This activity is left on the back
        // stack.
        saveWomenValue();

        Intent nextInent = new Intent(mContext, RegisterPerDataActivity.class);
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(nextInent);
    }

    private void saveWomenValue() {

        // Loads the stored women record and overwrites only the due day and last period day before
        // saving.
        WomenBean wonmenBean = SqlHelperUtil.getInstance(mContext).getWomen();
        wonmenBean.setExpecteday(mPreExpectionValue);
        wonmenBean.setMeneslasterday(mPrePreLasterValue);

        wonmenBean.save();
    }

}
