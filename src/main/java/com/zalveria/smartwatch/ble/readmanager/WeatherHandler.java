package com.zalveria.smartwatch.ble.readmanager;

import android.content.Context;

import com.zalveria.smartwatch.ble.WatchCmd;
import com.zalveria.smartwatch.modle.WeatherSettingBean;
import com.zalveria.smartwatch.util.SpUtil;

/**
 * 天气: reads and sets whether the watch shows the weather and in which unit; the watch answers
 * with "weather_oprateweather_oprate".
 */
public class WeatherHandler {
    public enum WeatherOprate {
        SETTING_STATUS_SUCCESS, SETTING_STATUS_FAIL, SETTING_CONTENT_SUCCESS, SETTING_CONTENT_FAIL,
        READ_SUCCESS, READ_FAIL, UNKONW
    }

    private final Context mContext;

    public WeatherHandler(Context context) {
        mContext = context;
    }

    public void readingWeather() {
        WatchCmd.send(mContext, new byte[]{WatchCmd.WEATHER, 2});
    }

    public void settingWeatherStatue(WeatherSettingBean bean) {
        WatchCmd.send(mContext, new byte[]{WatchCmd.WEATHER, 1, (byte) (bean.isOpen() ? 1 : 0), (byte) bean.getType()});
    }

    /**
     * The watch's weather setting as the reply gives it. A status set or a read that was done is
     * saved as "is_open_weather" and "weather_type", which the weather screen shows.
     */
    public WeatherSettingBean handlerWeather(byte[] data) {
        WeatherSettingBean bean = new WeatherSettingBean(data[3] == 1, data[4]);
        boolean done = data[2] == 1;
        switch (data[1]) {
            case 1:
                bean.setWeatherOprate(done ? WeatherOprate.SETTING_STATUS_SUCCESS : WeatherOprate.SETTING_STATUS_FAIL);
                break;
            case 2:
                bean.setWeatherOprate(done ? WeatherOprate.READ_SUCCESS : WeatherOprate.READ_FAIL);
                break;
            case 3:
                bean.setWeatherOprate(done ? WeatherOprate.SETTING_CONTENT_SUCCESS : WeatherOprate.SETTING_CONTENT_FAIL);
                break;
            default:
                break;
        }
        if (done && (data[1] == 1 || data[1] == 2)) {
            SpUtil.saveBoolean(mContext, "is_open_weather", bean.isOpen());
            SpUtil.saveInt(mContext, "weather_type", bean.getType());
        }
        return bean;
    }
}
