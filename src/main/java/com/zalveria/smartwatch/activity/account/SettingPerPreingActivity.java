/*
 * Lets the user set pregnancy data as two linked yyyy-MM-dd strings: an expected day and a
 * last-period day, kept 280 days apart whenever one is derived from the other. setDefault seeds
 * both from a stored WomenBean or from tomorrow. The click handlers open a date picker prefilled
 * by getBirthdayString, and OnPopClickC writes the picked value back into the field named by
 * mProfileClick. onSaveClick validates both dates, then saveWomenValue stores the bean locally and
 * updatePersonInfo sends it to the server before the screen closes. The text views and the two
 * String fields hold the same values and are always updated together.
 */
package com.zalveria.smartwatch.activity.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.PopTime3;
import com.zalveria.smartwatch.view.PopTimePreing;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class SettingPerPreingActivity extends BaseActivity implements OnPopClickCallback {
    private static final String TAG_UMENT = "生理状态界面-女性设置[怀孕]";
    private static final String TAG = SettingPerPreingActivity.class.getSimpleName();
    /**
     * Holds the activity itself, used as the Context for toasts, pickers and storage helpers.
     */
    private Context mContext = this;
    View view;
    /**
     * Records which date the open picker is editing; each click handler sets it before creating
     * its picker, and OnPopClickC switches on it to route the result.
     */
    ProfileClick mProfileClick;
    PopTimePreing mPopExpection;
    @BindView(R.id.setting_preing_content_expectedday)
    TextView mPreExpectionDayTv;
    String mPreExpectionValue;

    @BindView(R.id.setting_preing_content_prediction)
    TextView mPrePredictionTv;
    String mPrePredictionValue;
    @BindView(R.id.preing_intelling_view)LinearLayout mInterllingView;
    @BindView(R.id.profile_item_arrow_intelling)ImageView mIntellimgImgRight;
    /**
     * Starts false, so the first tap on the panel header expands the panel.
     */
    boolean isShowIntelliView=false;
    /**
     * Loaded in setDefault and reused in saveWomenValue, so an existing record is updated in
     * place; it stays null when nothing is stored, until a save creates one.
     */
    WomenBean wonmenBean;
    enum ProfileClick {
        EXPECTEDDAY,PREDICTION
    }
    @Override
    public View initVew() {
        // The root is kept in view because both pickers use it as the anchor for showAtLocation.
        view=LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_preing,null);
        return view;
    }
    @BindString(R.string.head_title_preing)String mStrHeadTitle;
    @BindString(R.string.multialarm_data_error)String mMustNotOver280;
    @BindString(R.string.settingpreing_mustovertoday)String mMustOverToday;
    @BindString(R.string.womendetail_furture)String mWomenDetailFurture;

    @Override
    public void initData() {
        initHeadView();
        setDefault();
    }


    private void initHeadView() {
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
        int HeadTheme = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(HeadTheme);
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
        //默认预产期：明天
        //默认末次经期-280
        mPreExpectionValue =DateUtil.getoffetday(1);
        mPrePredictionValue = DateUtil.getOffsetDate(mPreExpectionValue,-280);
        wonmenBean= SqlHelperUtil.getInstance(mContext).getWomen();
        if(wonmenBean!=null){
            // A record already in the pregnancy state keeps each stored date separately; an empty
            // one leaves that field at its default, so the pair may then not be 280 days apart.
            if(wonmenBean.getWomenstatus()==WomenStatus.PREING.getValue()){
                //预产期
                String expecteday = wonmenBean.getExpecteday();
                if(!TextUtils.isEmpty(expecteday)){
                    mPreExpectionValue=expecteday;
                }
                //末次经期[保持]
                String meneslasterday = wonmenBean.getMeneslasterday();
                if(!TextUtils.isEmpty(meneslasterday)){
                    mPrePredictionValue=meneslasterday;
                }
            }else if(wonmenBean.getWomenstatus()==WomenStatus.MENES.getValue()||
                    wonmenBean.getWomenstatus()==WomenStatus.PREREADY.getValue()||
                    wonmenBean.getWomenstatus()==WomenStatus.MAMAMI.getValue()){
                // In these other states only the last-period date is carried over, and the
                // expected day is derived as 280 days later; with no stored date both defaults
                // stay.
                String meneslasterday = wonmenBean.getMeneslasterday();
                if(!TextUtils.isEmpty(meneslasterday)){
                    mPrePredictionValue=meneslasterday;
                    mPreExpectionValue=DateUtil.getOffsetDate(meneslasterday,280);
                }
            }
        }
        // The views are filled only after every branch has run, so they show the final pair.
        mPreExpectionDayTv.setText(mPreExpectionValue);
        mPrePredictionTv.setText(mPrePredictionValue);

    }
    @OnClick(R.id.preing_expectedday)
    public void changeExpectday() {
        mProfileClick=ProfileClick.EXPECTEDDAY;
        // The picker is prefilled from the current text, split into year, month and day.
        String[] birthdays = getBirthdayString(mPreExpectionDayTv.getText().toString().trim());
        // This activity is passed as the callback, so a picked value arrives in OnPopClickC.
        mPopExpection = new PopTimePreing(mContext,"birthday",birthdays,this);
        mPopExpection.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    PopTime3 mPopPrediction;
    @OnClick(R.id.preing_prediction)
    public void changePrediction() {
        mProfileClick=ProfileClick.PREDICTION;
        String[] birthdays = getBirthdayString(mPrePredictionTv.getText().toString().trim());
        mPopPrediction = new PopTime3(mContext,"birthday",birthdays,this);
        mPopPrediction.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
    @OnClick(R.id.preing_intelling)
    public void showIntellingView() {
        // Swaps the arrow between the right and down drawables so the icon matches whether the
        // panel is shown.
        if(isShowIntelliView){
            mInterllingView.setVisibility(View.GONE);
            mIntellimgImgRight.setImageResource(R.drawable.fgm_setting_arrow);
            isShowIntelliView=false;
        }else{
            mInterllingView.setVisibility(View.VISIBLE);
            mIntellimgImgRight.setImageResource(R.drawable.fgm_setting_arrow_down);
            isShowIntelliView=true;
        }

    }

    /**
     * Splits a yyyy-MM-dd string by fixed positions: characters 0–3 are the year, 5–6 the month
     * and 8–9 the day. A string shorter than 10 characters is first replaced by
     * DateUtil.getToday(), and the initial array contents are always overwritten.
     */
    private String[] getBirthdayString(String birthday) {
        String[] birthdays={"1895","01","05"};
        if(birthday.length()<10){
            birthday= DateUtil.getToday();
        }
        birthdays[0]=birthday.substring(0,4);
        birthdays[1]=birthday.substring(5,7);
        birthdays[2]=birthday.substring(8,10);
        return birthdays;
    }


    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Each case rejoins year, month and day with hyphens, the format getBirthdayString and
        // getExpectionDay read.
        switch (mProfileClick) {
            case EXPECTEDDAY:
                mPreExpectionDayTv.setText(pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2]);
                mPreExpectionValue=pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2];
                break;
            // Picking a last-period date also recomputes and shows the expected day, replacing any
            // expected day picked by hand; picking an expected day leaves the last-period date as
            // it is.
            case PREDICTION:
                mPrePredictionTv.setText(pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2]);
                mPrePredictionValue=pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2];
                mPreExpectionValue=getExpectionDay(mPrePredictionValue);
                mPreExpectionDayTv.setText(mPreExpectionValue);
                break;
            default:
                //不处理
                break;
        }
    }
    private String getExpectionDay(String lasterDay){
        // Uses the same yyyy-MM-dd pattern as the picker output; Locale.US keeps the digits ASCII
        // whatever the device language.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date= null;
        try {
            date = df.parse(lasterDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date stays null and the input is returned unchanged, so the expected
        // day then equals the last-period string.
        if(date!=null){
            Calendar pCalendar= Calendar.getInstance();
            pCalendar.setTime(date);
            // Calendar.add carries into later months and the next year as needed.
            pCalendar.add(Calendar.DATE,280);
            lasterDay= df.format(pCalendar.getTime());
        }
        return lasterDay;
    }
    @OnClick(R.id.preing_button_save)
    public void onSaveClick() {
        //预产期需大于当前日期
        int diff =DateUtil.getDiffDaybetweenDate(DateUtil.getToday(), mPreExpectionValue);
        if(diff<=0){
            Toast.makeText(mContext,mMustOverToday,Toast.LENGTH_SHORT).show();
        }else if(diff>280){//必须在预产期280天内
            Toast.makeText(mContext,mMustNotOver280,Toast.LENGTH_SHORT).show();
        }else{
            int diffday=DateUtil.getDiffDaybetweenDate(DateUtil.getToday(),mPrePredictionValue);
            if(diffday>0){
                Toast.makeText(mContext,mWomenDetailFurture,Toast.LENGTH_SHORT).show();
            }else{
                // saveWomenValue must run before updatePersonInfo because it creates the bean when
                // none was loaded, and updatePersonInfo reads the dates from that bean.
                saveWomenValue();
                //更新到服务器
                updatePersonInfo(wonmenBean);
                // The screen closes as soon as the request is started, without waiting for the
                // server reply.
                finish();
            }
        }
    }

    private void saveWomenValue() {
        // A new record is tied to the account name from shared settings, with an empty string when
        // none is stored.
        if(wonmenBean==null){
            wonmenBean = new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
        }
        wonmenBean.setWomenstatus(WomenStatus.PREING.getValue());
        wonmenBean.setExpecteday(mPreExpectionValue);
        wonmenBean.setMeneslasterday(mPrePredictionValue);
        // The state is set to pregnant and the record persisted before the status helper is
        // opened.
        wonmenBean.save();
        new FragmentWomanStatusUtil(mContext).openWomenStatus();
    }

    /**
     * Sends the bean's two dates with fixed values for the other fields; the subscriber only logs
     * when a response arrives.
     */
    private void updatePersonInfo(WomenBean wonmenBean) {
        Subscriber<Response<TUserBean>> subscriber = new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).i("更新女性资料-PREING");
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("StageOfLife", "3");
        map.put("LastMenstrualDate", wonmenBean.getMeneslasterday());
        map.put("currentMenstrualLength","5");
        map.put("MenstrualLength","5");
        map.put("MenstrualCycle","28");
        map.put("ExpectedDateOfChild",wonmenBean.getExpecteday());
        map.put("ChildSex","0");
        map.put("ChildBirth","0");
        CHttpUtilCommon.getInstance().updatePersonInfo(map, subscriber);
    }
}
