/*
 * Lets the user switch the watch's weather feature on or off and choose a Celsius or Fahrenheit
 * unit, then sends both to the watch and reacts to its reply. initData shows the values saved in
 * SpUtil, registers a local broadcast receiver and creates the WeatherHandler. The toggle and the
 * popup only change the pending fields mToggleIsOpen and mWeatherType, and nothing is sent until
 * WeatherSettingStatus runs. Replies arrive as "weather_oprateweather_oprate" broadcasts whose
 * bytes WeatherHandler decodes, and the receiver is removed in onDestroy.
 */
package com.zalveria.smartwatch.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnPopClickCallback;
import com.zalveria.smartwatch.ble.readmanager.WeatherHandler;
import com.zalveria.smartwatch.modle.PopDataBean;
import com.zalveria.smartwatch.modle.WeatherSettingBean;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.SpUtil;
import com.zalveria.smartwatch.view.PopTime1;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class WeatherSettingActivity extends BaseActivity implements View.OnClickListener,OnPopClickCallback {

    private static final String TAG = WeatherSettingActivity.class.getSimpleName();

    private Context mContext = this;
    @BindString(R.string.weather_setting)
    String mStrHeadTitle;
    @BindString(R.string.command_setting_success)
    String mSettingSuccess;
    @BindString(R.string.command_setting_fail)
    String mSettingFail;
    @BindView(R.id.weather_toggle)
    ToggleButton mWeatherToggle;
    @BindView(R.id.weather_item_content1)
    TextView mWeatherTypeTv;
    @BindString(R.string.weather_f)
    String mStrWeatherF;
    @BindString(R.string.weather_c)
    String mStrWeatherC;

    private static final String TAG_UMENT = "天气设置界面";

    WeatherHandler weatherHandler;
    /**
     * Pending unit code: 0 is shown as Celsius and any other value as Fahrenheit, while
     * getWeatherType only ever yields 0 or 1.
     */
    int mWeatherType=0;
    /**
     * Pending on/off state; it follows the toggle on each click but is only sent by
     * WeatherSettingStatus.
     */
    boolean mToggleIsOpen=false;
    PopTime1 popTime1;
    View view;

    @Override
    public View initVew() {
        // Kept in a field because selectWeatherType uses it as the anchor for the popup.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_weather_setting, null);
        return view;
    }

    @Override
    public void initData() {
        mStrHeadTitle = BaseUtil.toUpHeadStr(mStrHeadTitle);
        initHeadView(mStrHeadTitle);
        registerBroadcaseter();
        setView();
        mWeatherToggle.setOnClickListener(this);
        weatherHandler=new WeatherHandler(mContext);
    }

    /**
     * Reloads the saved unit and switch state into both the widgets and the pending fields, so any
     * choice not yet sent is replaced; missing keys give Celsius and off.
     */
    private void setView() {
        int weatherType = SpUtil.getInt(mContext, "weather_type", 0);
        boolean isOpen= SpUtil.getBoolean(mContext, "is_open_weather", false);
        mWeatherTypeTv.setText(getWeatherStr(weatherType));
        mWeatherToggle.setChecked(isOpen);
        mToggleIsOpen=isOpen;
        mWeatherType= weatherType;
    }

    /**
     * Maps a popup label back to a code: only an exact match of the Celsius string gives 0, and
     * any other text gives 1.
     */
    private int getWeatherType(String weatherType){
       return weatherType.equals(mStrWeatherC)?0:1;
    }

    /**
     * Example: a stored weather_type of 1 (or 2) shows mStrWeatherF, and 0 shows mStrWeatherC.
     */
    private String getWeatherStr(int weatherType){
        return weatherType==0?mStrWeatherC:mStrWeatherF;
    }

    @OnClick(R.id.weather_item_content1)
    public void selectWeatherType(){
        String pickData = getWeatherStr(mWeatherType);
        // The popup gets an empty title and this activity as its callback, so the pick comes back
        // through OnPopClickC.
        popTime1 = new PopTime1(mContext, "", getWeatherPopData(pickData), this);
        popTime1.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds a single column listing Fahrenheit then Celsius, with defaultValue as the preselected
     * entry.
     */
    private List<PopDataBean> getWeatherPopData(String defaultValue){
        List<PopDataBean> dataBeen=new ArrayList<>();
        List<String> unitList=new ArrayList<>();
        unitList.add(mStrWeatherF);
        unitList.add(mStrWeatherC);
        PopDataBean unitPop=new PopDataBean(defaultValue, unitList);
        dataBeen.add(unitPop);
        return dataBeen;
    }

    @OnClick(R.id.weather_read)
    public void WeatherRead(){
       weatherHandler.readingWeather();
    }

    /**
     * Both the status row and the button send the current pending pair, e.g. true and 0 for switch
     * on with Celsius.
     */
    @OnClick({R.id.weather_seting_status,R.id.weather_but})
    public void WeatherSettingStatus(){
        Logger.t(TAG).i("mToggleIsOpen="+ mToggleIsOpen+",mWeatherType="+getWeatherStr(mWeatherType));
        weatherHandler.settingWeatherStatue(new WeatherSettingBean(mToggleIsOpen,mWeatherType));
    }


    /**
     * 注册天气操作广播
     */
    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mWeatherSettingBroadcaster,
                getFilter());
    }

    private final BroadcastReceiver mWeatherSettingBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weather_oprateweather_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                WeatherSettingBean mWeatherSettingBean = weatherHandler.handlerWeather(data);
                // Every result other than a content success, a content failure or UNKONW reloads
                // the widgets from the saved preferences.
                if(mWeatherSettingBean.getWeatherOprate()!= WeatherHandler.WeatherOprate.SETTING_CONTENT_SUCCESS&& mWeatherSettingBean.getWeatherOprate()!=
                        WeatherHandler.WeatherOprate.SETTING_CONTENT_FAIL
                    &&mWeatherSettingBean.getWeatherOprate()!= WeatherHandler.WeatherOprate.UNKONW){
                    setView();
                }
                switch (mWeatherSettingBean.getWeatherOprate()) {

                    // A successful status write confirms with a toast and closes the screen, while
                    // the other outcomes keep it open.
                    case SETTING_STATUS_SUCCESS:
                        Toast.makeText(mContext,mSettingSuccess,Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case SETTING_STATUS_FAIL:
                    // UNKONW shares the failure message with a failed status write.
                    case UNKONW:
                        Toast.makeText(mContext,mSettingFail,Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weather_oprateweather_oprate");
        return intentFilter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeatherSettingBroadcaster);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver is not left attached after the
        // screen is gone.
        unregisterBroadcaseter();
    }

    @Override
    public void onClick(View view) {
        // Only caches the toggle state; nothing is sent to the watch here.
        mToggleIsOpen=mWeatherToggle.isChecked();
    }

    @Override
    public void OnPopClickC(String[] pickvalue) {
        // Only the first column is read, which matches the one-column list from getWeatherPopData;
        // the array must hold at least one value.
        String pickData = pickvalue[0];
        mWeatherTypeTv.setText(pickData);
        mWeatherType= getWeatherType(pickData);
    }
}
