/*
 * Edits three cycle values (length in days, interval in days and last start date) plus a
 * prediction switch, and persists them locally and to a remote profile. initData seeds the values
 * from fixed defaults, then from the stored WomenBean, and fills the text views. Each change
 * handler records in mProfileClick which value is being edited and opens a picker anchored on the
 * root view; OnPopClickC then writes the picked value into both the string field and its TextView.
 * onSaveClick rejects a positive day difference; otherwise it writes the values into the bean,
 * saves it, sends them with updatePersonInfo and closes the activity.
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

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.httputil.CHttpUtilCommon;
import com.zalveria.smartwatch.httputil.bean.TUserBean;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.WomenBean;
import com.zalveria.smartwatch.modle.WomenStatus;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.DateUtil;
import com.zalveria.smartwatch.util.FragmentWomanStatusUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.PopTime1;
import com.zalveria.smartwatch.view.PopTime3;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Subscriber;

public class SettingPerMensesActivity extends BaseActivity implements OnPopClickCallback {

    private static final String TAG = SettingPerMensesActivity.class.getSimpleName();
    /**
     * These are inclusive bounds of the picker choices: length 2..14 gives 13 options, and
     * interval 15..100 gives 86.
     */
    private static final int MIN_MENSES_LENGTH = 2;
    private static final int MAX_MENSES_LENGTH = 14;
    private static final int MIN_MENSES_INTERVAL = 15;
    private static final int MAX_MENSES_INTERVAL = 100;

    /**
     * Page label passed to the base class's onResume and onPause overloads.
     */
    private static final String TAG_UMENT = "生理状态界面-女性设置[月经]";
    /**
     * Records which value the open picker edits, and OnPopClickC needs it set before a choice
     * comes back. GENDAR and BIRTHDAY have no case there, so a callback under those values would
     * change nothing.
     */
    enum ProfileClick {GENDAR,BIRTHDAY,MENSESLENGTH,MENSESINTERVAL,MENSESLASTER}
    private Context mContext = this;
    /**
     * Root of the inflated layout, set in initVew; every picker is shown anchored on it.
     */
    View view;
    @BindView(R.id.setting_menses_toggle_layout)
    RelativeLayout mPredictionToggle;//经期预测开关
    @BindView(R.id.setting_menses_laster)
    RelativeLayout mMenesLasterMenesDay;//最后一次经期时间

    @BindView(R.id.setting_content_menses_lenght)
    TextView mMensesLengthTv;//月经长度时间
    @BindView(R.id.setting_content_menses_interval)
    TextView mMensesIntevalTv;//经期间隔时间
    @BindView(R.id.setting_content_menses_laster)
    TextView mMensesLasterTv;//最后一次经期时间
    @BindView(R.id.menses_button_show)
    TextView mMensesShowTv;//推算过程
    @BindView(R.id.setting_menses_toggle)
    ToggleButton mMenseToggle;//经期预测开关

    /**
     * The current values are held as strings, shown in the TextViews and copied into the bean on
     * save. The date must be in a layout that getBirthdayString can slice.
     */
    String menseLengthValue;//月经长度时间
    String menseIntervalValue;//月经间隔时间
    String menseLasterValue=DateUtil.getToday();//月经最后时间
    /**
     * Status sent with the save. It is taken from the launching intent and defaults to MENES.
     */
    int womenStatusValue=0;//女性状态
    PopTime1 mPopMenseLength;
    PopTime1 mPopMenseInterval;
    PopTime3 mPopMenseLaster;
    ProfileClick mProfileClick;

    @BindString(R.string.head_title_menes)
    String mStrHeadTitle;
    @BindString(R.string.settingmense_canont_overtoday)
    String mCannotOverToday;

    /**
     * Record that is edited and saved here. setDefaultValue leaves it non-null, either loaded
     * through SqlHelperUtil or freshly created.
     */
    WomenBean wonmenBean;
    @Override
    public View initVew() {
        view= LayoutInflater.from(this).inflate(R.layout.activity_setting_perinfo_women_menses,null);
        return view;
    }

    @Override
    public void initData() {
        initHeadView();
        setDefaultValue();
    }

    /**
     * 初始化头布局
     */
    private void initHeadView() {
        // Recolours the base class's header and hides its right-hand icon; INVISIBLE rather than
        // GONE keeps that slot taking up space.
        int color = getResources().getColor(R.color.app_color_helper_women);
        mHeadLayout.setBackgroundColor(color);
        baseHeadTv.setText(mStrHeadTitle);
        baseImgRight.setVisibility(View.INVISIBLE);
    }

    private void setDefaultValue(){
        // womenStatusValue comes from the intent, not from the stored record; the stored status
        // only decides which rows are shown below.
        womenStatusValue=getIntent().getIntExtra("womenstatusvalue",WomenStatus.MENES.getValue());
        // The fallbacks are 5 days, 28 days and today. Each is replaced only by a non-empty stored
        // value, so an empty string in the database keeps the default.
        menseLengthValue="5";
        menseIntervalValue="28";
        menseLasterValue=DateUtil.getToday();
        wonmenBean= SqlHelperUtil.getInstance(mContext).getWomen();
        if(wonmenBean!=null){
            String menseLength= wonmenBean.getMenseLength();
            if(!TextUtils.isEmpty(menseLength)){
                menseLengthValue=menseLength;//SQL
            }
            String menesInterval= wonmenBean.getMenesInterval();//SQL
            if(!TextUtils.isEmpty(menesInterval)){
                menseIntervalValue=menesInterval;//SQL
            }
            String meneslasterday= wonmenBean.getMeneslasterday();//SQL
            if(!TextUtils.isEmpty(meneslasterday)){
                menseLasterValue=meneslasterday;//SQL
            }
            // The prediction switch is restored only from a stored record; with no record it keeps
            // its layout state.
            mMenseToggle.setChecked(wonmenBean.isMenesprediction());//SQL
            // For the four listed statuses the prediction switch is shown and the last-date row
            // hidden. Any other stored status shows the last-date row instead, as does a missing
            // record.
            if(wonmenBean.getWomenstatus()==WomenStatus.MENES.getValue()
                    ||wonmenBean.getWomenstatus()== WomenStatus.PREREADY.getValue()
                    ||wonmenBean.getWomenstatus()== WomenStatus.MAMAMI.getValue()
                    ||wonmenBean.getWomenstatus()== WomenStatus.PREING.getValue()) {
                mPredictionToggle.setVisibility(View.VISIBLE);
                mMenesLasterMenesDay.setVisibility(View.GONE);
            }else{
                mPredictionToggle.setVisibility(View.GONE);
                mMenesLasterMenesDay.setVisibility(View.VISIBLE);
            }
        }else{
            // With no stored record, a new bean is tied to the account name from SpUtil, or to ""
            // when that key is absent.
            wonmenBean=new WomenBean();
            wonmenBean.setAccount(SpUtil.getString(mContext, "info_account_name", ""));
            mPredictionToggle.setVisibility(View.GONE);
            mMenesLasterMenesDay.setVisibility(View.VISIBLE);
        }
        setTextView();
    }

    private void setTextView() {
        mMensesLengthTv.setText(menseLengthValue);
        mMensesIntevalTv.setText(menseIntervalValue);
        mMensesLasterTv.setText(menseLasterValue);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        onResume(this,TAG_UMENT);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        onPause(this,TAG_UMENT);
    }

    @OnClick(R.id.setting_menses_length)
    public void changeMenseLength(){
        // A new picker is built on each tap with the 13 length choices and the current value as
        // its selection. It is then shown at the bottom centre of the root view.
        mProfileClick=ProfileClick.MENSESLENGTH;
        mPopMenseLength = new PopTime1(mContext, "MenseLength", getMensesLengthPopData(), this);
        mPopMenseLength.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_menses_interval)
    public void changeMenseInterval(){
        // Same flow as changeMenseLength, with the 86 interval choices.
        mProfileClick=ProfileClick.MENSESINTERVAL;
        mPopMenseInterval = new PopTime1(mContext, "mensesinterval", getMensesIntervalPopData(), this);
        mPopMenseInterval.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.setting_menses_laster)
    public void changeMenseLaster(){
        mProfileClick=ProfileClick.MENSESLASTER;
        // The date comes from the text view, which setTextView() and OnPopClickC() keep equal to
        // menseLasterValue.
        String[] mensesLasterDay = getBirthdayString(mMensesLasterTv.getText().toString().trim());
        mPopMenseLaster = new PopTime3(mContext, "mensesLaster",mensesLasterDay , this);
        mPopMenseLaster.showAtLocation(this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获得生日数组
     */
    private String[] getBirthdayString(String birthday) {
        // The initial contents never reach the caller, because all three slots are assigned below.
        String[] birthdays = {"1895", "01", "05"};
        // Any value shorter than ten characters is replaced by today. The slices take characters
        // 0-3, 5-6 and 8-9, so a yyyy-MM-dd string yields year, month and day, the same three
        // parts OnPopClickC joins with "-".
        if(birthday.length()<10)
            birthday= DateUtil.getToday();
        birthdays[0] = birthday.substring(0, 4);
        birthdays[1] = birthday.substring(5,7);
        birthdays[2] = birthday.substring(8, 10);
        return birthdays;
    }

    /**
     * 获得弹出菜单列表数据
     */
    private List<PopDataBean> getMensesLengthPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();

        List<String> dataList = new ArrayList<String>();
        for (int i= MIN_MENSES_LENGTH; i<= MAX_MENSES_LENGTH;i++){
            dataList.add(""+i);
        }
        // One column whose selection is the current length string.
        dataBeen.add(new PopDataBean(menseLengthValue, dataList));

        return dataBeen;
    }
    /**
     * 获得弹出菜单列表数据
     */
    private List<PopDataBean> getMensesIntervalPopData() {
        List<PopDataBean> dataBeen = new ArrayList<PopDataBean>();
        List<String> dataList = new ArrayList<String>();
        for (int i= MIN_MENSES_INTERVAL; i<= MAX_MENSES_INTERVAL;i++){
            dataList.add(""+i);
        }
        dataBeen.add(new PopDataBean(menseIntervalValue, dataList));
        return dataBeen;
    }


    @Override
    public void OnPopClickC(String[] pickvalue) {
        // A null mProfileClick would make this switch throw NullPointerException, but each change
        // handler sets it before showing its picker. The length and interval cases read only
        // pickvalue[0]; the date case reads all three entries.
        switch (mProfileClick){
            case MENSESLENGTH://月经长度
                mMensesLengthTv.setText(pickvalue[0]);
                menseLengthValue=pickvalue[0];//保存到sql 更新个人信息
                break;
            case MENSESINTERVAL://月经间隔
                mMensesIntevalTv.setText(pickvalue[0]);
                menseIntervalValue=pickvalue[0];//保存到sql 更新个人信息
                break;
            case MENSESLASTER://上次月经时间
                // Joining year, month and day with "-" gives the layout getBirthdayString slices,
                // so reopening the picker starts at the chosen date.
                mMensesLasterTv.setText(pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2]);
                menseLasterValue=pickvalue[0]+"-"+pickvalue[1]+"-"+pickvalue[2];//保存到sql 更新个人信息
                break;
        }
    }

    @OnClick(R.id.menses_button_save)
    public void onSaveClick(){//上一次经期日期 =【今天】 or  【今天之前】
        // A positive diff shows mCannotOverToday, and nothing is saved or closed; a zero or
        // negative diff proceeds.
        int diff = DateUtil.getDiffDaybetweenDate(DateUtil.getToday(),menseLasterValue);
        if(diff>0){
            Toast.makeText(mContext,mCannotOverToday,Toast.LENGTH_SHORT).show();
        }else{
            // Order matters: updatePersonInfo() reads the values that saveWomenValue() has just
            // written into the bean.
            saveWomenValue();//保存经期

            updatePersonInfo(wonmenBean);//更新用户
            // finish() runs as soon as the request is started, without waiting for its result.
            this.finish();
        }
    }

    private void saveWomenValue(){
        // Guards against a bean that setDefaultValue has not set up.
        if(wonmenBean==null){
            wonmenBean=new WomenBean();
        }
        // Every edited value and the switch state are copied into the bean before save(), so the
        // whole record is stored at once.
        wonmenBean.setWomenstatus(womenStatusValue);
        wonmenBean.setMenseLength(menseLengthValue);
        wonmenBean.setMenesInterval(menseIntervalValue);
        wonmenBean.setMeneslasterday(menseLasterValue);
        wonmenBean.setMenesprediction(mMenseToggle.isChecked());
        wonmenBean.save();//更新或保存经期

        new FragmentWomanStatusUtil(mContext).openWomenStatus();
    }

    private void updatePersonInfo(WomenBean wonmenBean) {
        // The subscriber only logs a successful response and ignores completion and errors, so a
        // failed upload still leaves the local save in place.
        Subscriber<Response<TUserBean>> subscriber=new Subscriber<Response<TUserBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(Response<TUserBean> tUserBeanResponse) {
                Logger.t(TAG).i("更新女性资料-MENES、PREREADY");
            }
        };
        Map<String, String> map=new HashMap<>();
        // StageOfLife is set only for MENES ("1") and PREREADY ("2"); any other status sends the
        // map without that key.
        if (womenStatusValue == WomenStatus.MENES.getValue()) {
            map.put("StageOfLife", "1");//1:经期
        } else if (womenStatusValue == WomenStatus.PREREADY.getValue()) {
            map.put("StageOfLife", "2");//2:备孕
        }
        // The values come from the bean just filled by saveWomenValue. The same length string is
        // sent as both MenstrualLength and currentMenstrualLength, and the three child fields are
        // sent as "0".
        map.put("LastMenstrualDate", wonmenBean.getMeneslasterday());//上次经期日期
        map.put("MenstrualLength", wonmenBean.getMenseLength());//经期长度
        map.put("currentMenstrualLength", wonmenBean.getMenseLength());//当前经期长度
        map.put("MenstrualCycle", wonmenBean.getMenesInterval());//经期间隔
        map.put("ExpectedDateOfChild", "0");//预产期
        map.put("ChildSex", "0");//宝宝性别
        map.put("ChildBirth", "0");//宝宝生日

        CHttpUtilCommon.getInstance().updatePersonInfo(map,subscriber);
    }
    /**
     * 经期状态信息
     * @param lasterMenseDay　上一次经期时间
     * @param lengthDay　经期时长
     * @param intervalDay　经期间隔
     */
    private void getMenseStatus(String lasterMenseDay, int lengthDay, int intervalDay) {
            // Every date is a day offset from lasterMenseDay. With lengthDay 5 and intervalDay 28,
            // the period spans offsets 0 to 4, the ovulation day is offset 14 (28 - 14), its
            // window spans offsets 9 to 18, and the next period is at offset 28.
            StringBuffer sb=new StringBuffer();
            sb.append("上次经期日="+lasterMenseDay);
            sb.append("\n");
            sb.append("经期期间="+DateUtil.getOffsetDate(lasterMenseDay,0)+"到"+ DateUtil.getOffsetDate(lasterMenseDay, lengthDay -1));
            sb.append("\n");
            sb.append("排卵日="+DateUtil.getOffsetDate(lasterMenseDay, intervalDay -14));
            sb.append("\n");
            sb.append("排卵期间="+DateUtil.getOffsetDate(lasterMenseDay, intervalDay -14 -5)+"到"+ DateUtil.getOffsetDate(lasterMenseDay, intervalDay -14 +4));
            sb.append("\n");
            sb.append("下次经期日="+DateUtil.getOffsetDate(lasterMenseDay, intervalDay));
            sb.append("\n");
            mMensesShowTv.setText(sb.toString());
    }

}
