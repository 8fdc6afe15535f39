/*
 * Second registration step, collecting height and weight. It takes birth, sex and skin colour from
 * the incoming intent, fills two wheel pickers with sex-based defaults, and keeps the picked
 * values as strings that the selection listeners overwrite. Weight entries come in half steps and
 * cover a wider range when the stored inch flag is on. Tapping next forwards all five values to
 * RegisterPerGoalActivity. initData must read the intent before building the pickers, because the
 * defaults depend on sexValue.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.wheelview.LoopView;
import com.zalveria.smartwatch.view.wheelview.OnItemSelectedListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
* 类名称：注册界面2
*/
public class RegisterPerDataActivity extends BaseActivity {
    private static final String TAG = RegisterPerDataActivity.class.getSimpleName();
    private Context mContext = this;

    /** 友盟统计的页面标签 **/
    private static final String TAG_UMENT = "注册个人信息设置界面[2.身高 体重]";

    /** 头部标题 */
    @BindString(R.string.head_title_personaldata)
    String mStrHeadTitle;
    @BindView(R.id.register_weight) LoopView mWeight;
    @BindView(R.id.register_height) LoopView mHeight;

    /** 体重取值为实际值的2倍 */
    public static final int WEIGHT_MAX = 600;//公制最大
    public static final int WEIGHT_MIN = 50;
    public static final int WEIGHT_MAX_AN = 1210;//英制最大
    public static final int WEIGHT_MIN_AN = 100;
    /**
     * Height entries are whole numbers, 50..250, giving 201 entries "50" to "250".
     */
    private static final int HEIGHT_MAX = 250;
    private static final int HEIGHT_MIN = 50;

    //注册的数据
    private String bornValue;
    private String sexValue;
    /**
     * Double-to-string gives "60.0", which matches the text of the list entry built from i = 120;
     * initPickViewData replaces both values anyway.
     */
    private String weightValue = (60.0d) + "";
    private String heightValue = 175 + "";
    private int skinValue;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_register_perdata, null);
    }

    @Override
    public void initData() {
        // Order matters: initPickViewData calls equals on sexValue, which getIntentData sets.
        initHeadView();
        getIntentData();
        initPickViewData();
    }

    /**
     * 头部设置
     */
    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    private void getIntentData() {
        // The sex extra must be present; if it is absent sexValue is null and initPickViewData
        // fails on equals.
        bornValue = getIntent().getStringExtra("registerinfo_person_born");
        sexValue = getIntent().getStringExtra("registerinfo_person_sex");
        // A missing skin colour extra becomes 0.
        skinValue = getIntent().getIntExtra("registerinfo_person_skincolor", 0);
    }


    @OnClick({R.id.registerdata_img_next})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.registerdata_img_next:
                onClickNext();
                break;
        }
    }

    private void onClickNext() {
        Logger.t(TAG).d("bornValue=" + bornValue + ",sexValue" + sexValue + ",mWeight=" + weightValue + ",Height=" + heightValue);
        // Weight and height go out as the picker's text, for example "60.5" and "175"; skin colour
        // stays an int.
        Intent intentPut = new Intent(mContext, RegisterPerGoalActivity.class);
        intentPut.putExtra("registerinfo_person_sex", sexValue);
        intentPut.putExtra("registerinfo_person_born", bornValue);
        intentPut.putExtra("registerinfo_person_weight", weightValue);
        intentPut.putExtra("registerinfo_person_height", heightValue);
        intentPut.putExtra("registerinfo_person_skincolor", skinValue);
        startActivity(intentPut);
    }

    /**
     * 初始化界面选择，以及默认的内容
     */
    private void initPickViewData() {
        // Only the exact string "M" gets the 60.0 / 175 defaults; any other value gets 45.0 / 165.
        if (sexValue.equals("M")) {
            weightValue = (60.0d) + "";
            heightValue = 175 + "";
        } else {
            heightValue = 165 + "";
            weightValue = (45.0d) + "";
        }
        // Lists are filled and defaults selected before the listeners are attached, so setting
        // defaults does not go through them.
        initWeightData(weightValue);
        initHeightData(heightValue);
        setPickerListeners();
    }

    private void setPickerListeners() {
        selectWeightListener();
        selectHeightListener();
    }

    /**
     * 初始化体重
     */
    private void initWeightData(String defaultWeight) {
        List<String> weightDataList = new ArrayList<>();
        // The flag defaults to false, which selects the metric range.
        boolean isOpenInch = SpUtil.getBoolean(mContext, "is_open_fuction_inch", false);
        if (isOpenInch) {
            for (int i = WEIGHT_MIN_AN; i <= WEIGHT_MAX_AN; i++) {
                // Example: i = 121 gives 60.5 and the entry "60.5"; the text must match
                // weightValue exactly for selection to work.
                weightDataList.add((i * 0.5d) + "");
            }
        } else
            for (int i = WEIGHT_MIN; i <= WEIGHT_MAX; i++) {
                weightDataList.add((i * 0.5d) + "");
            }
        mWeight.setData(weightDataList);
        // defaultWeight is passed as the text of a list entry. One the list lacks leaves the first
        // entry shown, and that entry is then the value sent.
        mWeight.setSelected(defaultWeight);
        // Read back from the picker so weightValue holds the entry actually shown rather than the
        // requested default.
        weightValue = mWeight.getSelectedText();
    }

    /**
     * 初始化身高
     */
    private void initHeightData(String defaultHeight) {
        List<String> heightDataList = new ArrayList<>();
        for (int i = HEIGHT_MIN; i <= HEIGHT_MAX; i++) {
            heightDataList.add(i + "");
        }
        mHeight.setData(heightDataList);
        // Unlike weight, heightValue is not read back; the defaults 175 and 165 both lie within
        // 50..250.
        mHeight.setSelected(defaultHeight);
    }

    /**
     * 体重选择监听
     */
    private void selectWeightListener() {
        mWeight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String value) {
                // Each selection replaces the stored text, which onClickNext then sends as it is.
                weightValue = value;
            }
        });
    }

    /**
     * 身高选择监听
     */
    private void selectHeightListener() {
        mHeight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String text) {
                heightValue = text;
            }
        });
    }


    /**
     * 友盟统计---模块
     */
    @Override
    public void onResume() {
        super.onResume();
        // Records the page start under TAG_UMENT for analytics; onPause records the matching end.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
