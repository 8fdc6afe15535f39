/*
 * Holds one finished GPS trip as an ActiveAndroid row: its id, distance, time taken, pace,
 * calories, and start and end times. Route points are joined to a trip by its travelId string, not
 * by the row id ActiveAndroid assigns. Time, pace and timestamps are kept as already-formatted
 * text; nothing in this class parses or checks them.
 */
package com.zalveria.smartwatch.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One recorded GPS trip, stored by ActiveAndroid in table "Travel". Its route points are the
 * LocationPoint rows with the same travelId.
 */
@Table(name = "Travel")
public class Travel extends Model {
    /**
     * The class does not enforce uniqueness, so two rows with the same travelId would share the
     * same route points.
     */
    @Column(name = "travelIds")
    String travelId; //行程ID
    /**
     * The value is stored as given; no rounding happens here.
     */
    @Column(name = "distances")
    double distance; //距离 km
    @Column(name = "useTimes")
    String useTime; //用时
    @Column(name = "paces")
    String pace; //配速
    @Column(name = "kcals")
    double kcal; //卡路里
    /**
     * Stored as plain text with no format check, so any ordering or date math depends on the
     * writer keeping one format.
     */
    @Column(name = "startTimes")
    String startTime; //开始时间
    @Column(name = "endTimes")
    String endTime; //结束时间

    public Travel() {
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getPace() {
        return pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Meant for logging; null strings print as "null".
        return "Travel{" +
                "travelId='" + travelId + '\'' +
                ", distance=" + distance +
                ", useTime='" + useTime + '\'' +
                ", pace='" + pace + '\'' +
                ", kcal=" + kcal +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
