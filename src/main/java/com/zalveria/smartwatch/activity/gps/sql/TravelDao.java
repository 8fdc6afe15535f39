/*
 * Stores and reads GPS trips with ActiveAndroid. saveTravel writes a Travel and its points in one
 * transaction, copying the trip's travelId onto each point. getLoactionPoint and deleteTravel then
 * find the points through that key. All access goes through one lazily created instance.
 */
package com.zalveria.smartwatch.activity.gps.sql;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zalveria.smartwatch.modle.LocationPoint;
import com.zalveria.smartwatch.modle.Travel;

import java.util.List;

/**
 * GPS 行程的存取: a trip (Travel) and its route points (LocationPoint), joined by travelId.
 */
public class TravelDao {
    private static TravelDao instance;

    /**
     * Synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized TravelDao getInstance() {
        if (instance == null) {
            instance = new TravelDao();
        }
        return instance;
    }

    /** 保存行程及其轨迹点, 在一个事务里 */
    public void saveTravel(Travel travel, List<LocationPoint> points) {
        // endTransaction runs in finally; if a save throws before setTransactionSuccessful, none
        // of the trip's rows are kept.
        ActiveAndroid.beginTransaction();
        try {
            travel.save();
            for (LocationPoint point : points) {
                // The trip's id is copied here, so callers need not set it on the points.
                point.setTravelId(travel.getTravelId());
                point.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /** 所有行程, 最新的在前 */
    public List<Travel> getAllTravel() {
        return new Select().from(Travel.class).orderBy("startTimes DESC").execute();
    }

    /** 行程的轨迹点, 按记录顺序 */
    public List<LocationPoint> getLoactionPoint(String travelId) {
        // ActiveAndroid's Id grows with each insert, and points are saved in list order, so
        // ascending Id gives the recorded route order.
        return new Select().from(LocationPoint.class).where("travelIds=?", travelId).orderBy("Id ASC").execute();
    }

    /** 删除行程及其轨迹点 */
    public void deleteTravel(String travelId) {
        // Points go first, then the trip, both matched on the same travelIds column.
        new Delete().from(LocationPoint.class).where("travelIds=?", travelId).execute();
        new Delete().from(Travel.class).where("travelIds=?", travelId).execute();
    }
}
