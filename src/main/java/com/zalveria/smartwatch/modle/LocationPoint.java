/*
 * Maps one route point to a row through ActiveAndroid: the Model base class supplies saving and
 * querying, and each annotated field below becomes a column. The points of one trip are tied
 * together only by sharing the same travelId text.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One point of a GPS trip's route, stored by ActiveAndroid in table "LocationPoint".
 */
@Table(name = "LocationPoint")
public class LocationPoint extends Model {
    /**
     * This is plain text, not a saved model reference, so a point can be stored before any trip
     * row exists. A trip's points are found by matching this string.
     */
    @Column(name = "travelIds")
    String travelId; //所属行程ID
    @Column(name = "latitudes")
    double latitude; //纬度
    /**
     * The column is named longitutdes. Any query must use that exact spelling.
     */
    @Column(name = "longitutdes")
    double longitutde; //经度

    /**
     * ActiveAndroid creates beans through this no-argument constructor when it loads rows.
     */
    public LocationPoint() {
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitutde() {
        return longitutde;
    }

    public void setLongitutde(double longitutde) {
        this.longitutde = longitutde;
    }

    @Override
    public String toString() {
        return "LocationPoint{" +
                "travelId='" + travelId + '\'' +
                ", latitude=" + latitude +
                ", longitutde=" + longitutde +
                '}';
    }
}
