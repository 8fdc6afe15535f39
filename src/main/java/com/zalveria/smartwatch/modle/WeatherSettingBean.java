package com.zalveria.smartwatch.modle;

import com.zalveria.smartwatch.ble.readmanager.WeatherHandler.WeatherOprate;

/**
 * The watch's weather display: shown or not, the unit (0 = °C, 1 = °F), and what the reply it came
 * in says.
 */
public class WeatherSettingBean {
    boolean isOpen;
    int type;
    WeatherOprate weatherOprate = WeatherOprate.UNKONW;

    public WeatherSettingBean(boolean isOpen, int type) {
        this.isOpen = isOpen;
        this.type = type;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getType() {
        return type;
    }

    public WeatherOprate getWeatherOprate() {
        return weatherOprate;
    }

    public void setWeatherOprate(WeatherOprate weatherOprate) {
        this.weatherOprate = weatherOprate;
    }
}
