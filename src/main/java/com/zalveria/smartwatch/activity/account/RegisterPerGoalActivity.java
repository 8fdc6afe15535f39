/*
 * Last registration step. A wheel of step goals writes to stepValue. onClickNext merges the sex,
 * birth date, height, weight and skin colour carried in the intent with the chosen goal into the
 * stored profile and saves it. It sets the wear-detection preference and, unless registration
 * started as a tourist, sends the profile to the server without waiting. The main screen then
 * opens as a new task, replacing the login and registration screens.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.MainActivity;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.wheelview.LoopView;
import com.zalveria.smartwatch.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import rx.Subscriber;

/**
 * 注册最后一步: the daily step goal. Saves the profile gathered by the steps before, sends it to
 * the server (not for a tourist) and opens the main screen.
 */
public class RegisterPerGoalActivity extends BaseActivity {
    private static final String TAG = RegisterPerGoalActivity.class.getSimpleName();
    /**
     * Page name reported to the analytics by the onResume and onPause overloads of BaseActivity.
     */
    private static final String TAG_UMENT = "注册个人信息设置界面[3.目标]";
    private Context mContext = this;

    @BindView(R.id.register_goal_step)
    LoopView mGoalStep;
    @BindString(R.string.setgoal_tip_sport)
    String mStrHeadTitle;

    /**
     * Holds the chosen goal as the wheel's string. 8000 is preselected and stays the value if the
     * wheel is never moved.
     */
    String stepValue = "8000";

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_register_goal, null);
    }

    @Override
    public void initData() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        List<String> steps = new ArrayList<>();
        // Thirty items, from 1000 to 30000 in steps of 1000; the default "8000" must match one of
        // these strings to be preselected.
        for (int step = 1000; step <= 30000; step += 1000) {
            steps.add(step + "");
        }
        mGoalStep.setData(steps);
        mGoalStep.setSelected(stepValue);
        mGoalStep.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String value) {
                stepValue = value;
            }
        });
    }

    @OnClick(R.id.registergoal_img_next)
    public void onClickNext() {
        Intent intent = getIntent();
        // Skin colour comes from step 0 through each later intent and defaults to 0 when absent.
        int skinValue = intent.getIntExtra("registerinfo_person_skincolor", 0);
        // The profile was written earlier by LoginActivity, either saveAccount or the tourist
        // path; this step only fills it in.
        UserBean user = SqlHelperUtil.getUserbean(mContext);
        // The keys match the extras put by the earlier steps; an extra that was never put gives
        // null.
        user.setSex(intent.getStringExtra("registerinfo_person_sex"));
        user.setBirthDate(intent.getStringExtra("registerinfo_person_born"));
        user.setWeight(intent.getStringExtra("registerinfo_person_weight"));
        user.setStature(intent.getStringExtra("registerinfo_person_height"));
        user.setSkinColor(skinValue);
        user.setTargetStep(stepValue);
        // A sleep goal already stored, for example from the server at log-in, is kept; only an
        // empty one becomes 8.
        if (TextUtils.isEmpty(user.getTargetSleepTime())) {
            user.setTargetSleepTime("8");
        }
        user.save();
        // 肤色5、6关闭佩戴检测, as the skin colour step does
        SpUtil.saveBoolean(mContext, "is_open_wear_detect_skin", skinValue != 5 && skinValue != 6);
        Logger.t(TAG).i("save,user=" + user.toString());
        // Tourists are skipped, so their profile stays only on the phone.
        if (!SpUtil.getBoolean(mContext, "register_by_tourist", false)) {
            updatePersonInfo(user);
        }
        Intent main = new Intent(mContext, MainActivity.class);
        // Clearing the task removes login and every registration screen, so back from the main
        // screen leaves the app.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(main);
    }

    /** Sends the profile and the women's status; the local save does not wait for it. */
    private void updatePersonInfo(UserBean user) {
        // Keys are the server's field names; skin colour is turned into a string because every map
        // value is a String.
        Map<String, String> map = new HashMap<>();
        map.put("Sex", user.getSex());
        map.put("Birthday", user.getBirthDate());
        map.put("Height", user.getStature());
        map.put("Weight", user.getWeight());
        map.put("SkinColor", user.getSkinColor() + "");
        map.put("TargetStep", user.getTargetStep());
        map.put("TargetSleep", user.getTargetSleepTime());
        // Women's data is added only when the sex is "F" and a women record exists.
        WomenBean women = "F".equals(user.getSex()) ? SqlHelperUtil.getInstance(mContext).getWomen() : null;
        if (women != null) {
            map.put("StageOfLife", women.getWomenstatus() + "");
            map.put("LastMenstrualDate", women.getMeneslasterday());
            map.put("MenstrualLength", women.getMenseLength());
            // The current menstrual length is sent with the same value as MenstrualLength.
            map.put("currentMenstrualLength", women.getMenseLength());
            map.put("MenstrualCycle", women.getMenesInterval());
            map.put("ExpectedDateOfChild", women.getExpecteday());
            map.put("ChildSex", women.getBabySex());
            map.put("ChildBirth", women.getBabyBirthday());
        }
        // Entries with null values are removed, so a field never filled in is left out of the
        // request instead of being sent empty.
        map.values().removeAll(Collections.singleton((String) null));
        // The reply and any error are only logged; a failed upload leaves the local save and the
        // navigation unchanged.
        CHttpUtilCommon.getInstance().updatePersonInfo(map, new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).e("update info onError " + e.getMessage());
            }

            @Override
            public void onNext(Response<TUserBean> response) {
                Logger.t(TAG).i("update info " + response.code());
            }
        });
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
