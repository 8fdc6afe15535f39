/*
 * Lets the user pick the women status from a radio group preset to the stored one. On next, it
 * either stores and uploads the none status directly or opens the screen that sets up the chosen
 * status. STATUS_IDS ties radio buttons to status values by position, and both initData and
 * onNextClick go through it. The screen always closes after next.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.Collections;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 女性设置: choose the women's status, then set it up on its own screen; no status is saved here.
 */
public class SettingPerWomenActivity extends BaseActivity {
    private static final String TAG_UMENT = "生理状态界面-女性设置";
    /**
     * Array position equals the status value: the stored status is used as an index, and the index
     * found is passed to WomenStatus.getStatusByValue. The order must therefore follow the status
     * values, and a stored value outside 0–4 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] STATUS_IDS = {R.id.setting_women_none, R.id.setting_women_menses,
            R.id.setting_women_pregnantready, R.id.setting_women_pregnanting, R.id.setting_women_mamami};
    private Context mContext = this;
    private RadioGroup mStatusGroup;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_setting_perinfo_women, null);
    }

    @Override
    public void initData() {
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.app_color_helper_women));
        initHeadView(getString(R.string.head_title_women));
        mStatusGroup = (RadioGroup) findViewById(R.id.setting_women_group);
        WomenBean women = SqlHelperUtil.getInstance(mContext).getWomen();
        // With no stored record the none button is preselected, which also means some button is
        // checked when next is pressed.
        mStatusGroup.check(STATUS_IDS[women == null ? 0 : women.getWomenstatus()]);
        findViewById(R.id.setting_women_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });
    }

    private void onNextClick() {
        int status = 0;
        // Linear search for the checked id; for example, a checked mamami button stops it at
        // status 4. It relies on some button being checked, since an id of -1 would run past the
        // end of the array.
        while (STATUS_IDS[status] != mStatusGroup.getCheckedRadioButtonId()) {
            status++;
        }
        Intent intent = null;
        switch (WomenStatus.getStatusByValue(status)) {
            case NONE:
                WomenBean women = SqlHelperUtil.getInstance(mContext).getWomen();
                if (women == null) {
                    women = new WomenBean();
                    women.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
                }
                // Only the none status is stored from this screen; the other choices are left to
                // the screen they open.
                women.setWomenstatus(status);
                women.save();
                new FragmentWomanStatusUtil(mContext).openWomenStatus();
                // 0:无, uploaded as the other statuses' screens upload theirs
                CHttpUtilCommon.getInstance().updatePersonInfo(Collections.singletonMap("StageOfLife", "0"),
                        new Subscriber<Response<TUserBean>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Response<TUserBean> response) {
                            }
                        });
                break;
            case MENES:
            case PREREADY:
                intent = new Intent(mContext, SettingPerMensesActivity.class);
                // Menses and pregnant-ready share one settings screen, so the chosen status
                // travels in the womenstatusvalue extra.
                intent.putExtra("womenstatusvalue", status);
                break;
            case PREING:
                intent = new Intent(mContext, SettingPerPreingActivity.class);
                break;
            case MAMAMI:
                intent = new Intent(mContext, SettingMaMaMiActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        // finish() runs in every case, so backing out of the opened screen does not return here.
        finish();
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
}
