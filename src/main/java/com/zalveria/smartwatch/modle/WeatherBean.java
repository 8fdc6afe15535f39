package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Weather stored for a location, by ActiveAndroid in table "Weather". Rows are keyed by the
 * exact location string.
 */
@Table(name = "Weather")
public class WeatherBean extends Model {
    @Column(name = "locationGpss")
    String locationGps; //经纬度

    public WeatherBean() {
    }

    public String getLocationGps() {
        return locationGps;
    }

    public void setLocationGps(String locationGps) {
        this.locationGps = locationGps;
    }

    @Override
    public String toString() {
        return "WeatherBean{" +
                "locationGps='" + locationGps + '\'' +
                '}';
    }
}
