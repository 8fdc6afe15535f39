/*
 * First registration step after skin colour: the sex and the birth date. The sex views set
 * sexValue, and the birthday row opens a date picker whose result comes back through OnPopClickC.
 * onClickNext requires a sex and forwards sex, birth date and skin colour as extras to the
 * women's-status or the height-and-weight step.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.view.PopTime3;

/**
 * 注册个人信息[1.性别 生日]: sex and birth date. A woman goes on to the women's-status step, a man
 * to height and weight; the skin colour of step 0 is passed along.
 */
public class RegisterPerInfoActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "注册个人信息设置界面[1.性别 生日]";
    private Context mContext = this;

    @BindView(R.id.registerinfo_sex_f)
    TextView mSexF;
    @BindView(R.id.registerinfo_sex_m)
    TextView mSexM;
    @BindView(R.id.registerinfo_birthday_content)
    TextView mBirthdayTv;

    @BindString(R.string.register_info_title)
    String mStrHeadTitle;
    @BindString(R.string.register_info_mustselect_sex)
    String mStrMustSelectSex;
    @BindString(R.string.womendetail_furture)
    String mFurture;

    /** "F" or "M", null until chosen. */
    String sexValue;
    /**
     * Shown until a date is picked. It must keep the yyyy-MM-dd layout, because changeBirthday
     * cuts it by fixed positions.
     */
    String bornValue = "1990-01-01";
    /**
     * Skin colour from step 0, passed on unchanged to the next step.
     */
    private int skinValue;
    /**
     * Kept so the date picker can be anchored to this screen's root view.
     */
    View view;

    @Override
    public View initVew() {
        view = LayoutInflater.from(this).inflate(R.layout.activity_register_perinfo, null);
        return view;
    }

    @Override
    public void initData() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
        mBirthdayTv.setText(bornValue);
    }

    @OnClick({R.id.registerinfo_sex_f, R.id.registerinfo_sex_m})
    public void onSelectSex(View view) {
        // Any id other than the male view counts as "F", and exactly one of the two views ends up
        // selected.
        sexValue = view.getId() == R.id.registerinfo_sex_m ? "M" : "F";
        mSexF.setSelected("F".equals(sexValue));
        mSexM.setSelected("M".equals(sexValue));
    }

    @OnClick(R.id.registerinfo_birthday)
    public void changeBirthday() {
        // The date is split by position, so "1990-01-01" gives year "1990", month "01" and day
        // "01" to preset the picker.
        String[] birthday = {bornValue.substring(0, 4), bornValue.substring(5, 7), bornValue.substring(8, 10)};
        new PopTime3(mContext, "birthday", birthday, this).showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Joined back into the same yyyy-MM-dd layout that changeBirthday reads.
        String birthday = pickvalue[0] + "-" + pickvalue[1] + "-" + pickvalue[2];
        // A positive day difference from today brings up the future-date message and keeps the
        // previous birth date.
        if (DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), birthday) > 0) {
            Toast.makeText(mContext, mFurture, Toast.LENGTH_SHORT).show();
            return;
        }
        bornValue = birthday;
        mBirthdayTv.setText(bornValue);
    }

    @OnClick(R.id.registerinfo_img_next)
    public void onClickNext() {
        // No step is opened until a sex has been picked.
        if (TextUtils.isEmpty(sexValue)) {
            Toast.makeText(mContext, mStrMustSelectSex, Toast.LENGTH_SHORT).show();
            return;
        }
        // "F" opens the women's-status step; "M" opens height and weight.
        Intent nextInent = new Intent(mContext, sexValue.equals("F") ? RegisterPerWomenActivity.class : RegisterPerDataActivity.class);
        // The next steps read these extra keys, and the goal step reads them again at the end.
        nextInent.putExtra("registerinfo_person_sex", sexValue);
        nextInent.putExtra("registerinfo_person_born", bornValue);
        nextInent.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(nextInent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this step as its own page to the analytics.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
