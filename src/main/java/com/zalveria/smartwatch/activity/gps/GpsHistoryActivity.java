/*
 * Shows one finished GPS trip. Distance, time, pace and calories arrive as Intent extras and are
 * written to text views. Average speed is computed from the start and end time extras, and the
 * stored route for the travelId extra is read from TravelDao and drawn on an AMap map. onCreate
 * must build the polyline style before calling init, because drawLine adds the points to that same
 * PolylineOptions. The MapView receives each lifecycle call the activity gets, from onCreate
 * through onDestroy, and a saved preference switches distance and speed to miles.
 */
package com.zalveria.smartwatch.activity.gps;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.gps.sql.TravelDao;
import com.zalveria.smartwatch.activity.gps.util.TimeUtil;
import com.zalveria.smartwatch.modle.LocationPoint;
import com.zalveria.smartwatch.modle.TimeDisBean;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.LButil;
import com.zalveria.smartwatch.util.SpUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import solid.ren.skinlibrary.base.SkinBaseActivity;

public class GpsHistoryActivity extends SkinBaseActivity {
    private static final String TAG_UMENT = "Gps运动历史列表界面";
    private static final String TAG = "GpsHistoryActivity";

    private MapView mapView;
    private AMap aMap;

    private TravelDao dao;

    private LatLng pt;
    private String travelId;
    /**
     * Blue, 8 wide, geodesic line style made in onCreate; drawLine appends the route points to it,
     * so it must exist before init runs.
     */
    private PolylineOptions options;
    Polyline mPolyline;

    private TextView mDistance, mPeiSu, mUserTime, mKcal, mSpeed, mDistanceUnit;

    //是否开启英制
    private boolean isOpenInch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_history);

        getSupportActionBar().hide();

        mapView = (MapView) findViewById(R.id.map);
        mapView.setDrawingCacheEnabled(true);
        // The MapView must get onCreate with the saved state before init asks it for its map.
        mapView.onCreate(savedInstanceState);

        mDistance = (TextView) findViewById(R.id.tv_diantance_history);
        mDistanceUnit = (TextView) findViewById(R.id.gps_history_unit);
        mUserTime = (TextView) findViewById(R.id.tv_use_time);
        mPeiSu = (TextView) findViewById(R.id.tv_peisu);
        mKcal = (TextView) findViewById(R.id.tv_use_cal);
        mSpeed = (TextView) findViewById(R.id.tv_shi_su);

        // Read once per creation, so a change of the unit setting shows the next time this screen
        // opens.
        isOpenInch = SpUtil.getBoolean(this, "is_open_fuction_inch", false);

        travelId = getIntent().getStringExtra("travelId");
        // Missing extras default to 0 for the numbers and null for the strings; a null usetime or
        // peisu leaves its TextView empty.
        final double diantance = getIntent().getDoubleExtra("diantance", 0);
        String usetime = getIntent().getStringExtra("usetime");
        String peisu = getIntent().getStringExtra("peisu");
        double cal = getIntent().getDoubleExtra("cal", 0);

        double positionDouble = BaseUtil.getPositionDouble(diantance, 2);
        mDistance.setText(String.valueOf(positionDouble));
        mDistanceUnit.setText("km");
        // The km text and label are set first and then overwritten when miles are on, so the mile
        // figure is converted from the already processed positionDouble value.
        if (isOpenInch) {
            mDistance.setText(String.valueOf(LButil.kmToLBKM2(positionDouble)));
            mDistanceUnit.setText("mile");
        }

        mUserTime.setText(usetime);
        mPeiSu.setText(peisu);

        double kcal = BaseUtil.getPositionDouble(cal, 2);
        mKcal.setText(String.valueOf(kcal));

        String startTime = getIntent().getStringExtra("StartTime");
        String endTime = getIntent().getStringExtra("EndTime");
        try {
            TimeDisBean timeDis = TimeUtil.getTimeDis(startTime, endTime);
            double min = timeDis.getMin();
            double s = timeDis.getS();
            long h = timeDis.getHour();
            // Worked example: 1 h 30 min 0 s gives 3600 + 1800 + 0 = 5400 s, which is 1.5 h after
            // dividing by 3600; a 6 km trip then gives 6 / 1.5 = 4.0 km/h before the
            // getPositionDouble step.
            long hourSeconds = h * 60 * 60;
            double minuteSeconds = min * 60;
            double duration = minuteSeconds + s + hourSeconds;
            duration = duration / 60 / 60;
            // A zero duration (a trip of Start then Done) gives speed 0.
            double speed = duration > 0 ? diantance / duration : 0;
            // Speed is computed from the raw diantance extra, not from the positionDouble value
            // shown above, and only then goes through getPositionDouble with 1.
            speed = BaseUtil.getPositionDouble(speed, 1);
            String strSpeed = String.valueOf(speed);
            mSpeed.setText(strSpeed + "km/h");
            if (isOpenInch) {
                // Miles per hour is converted from the already processed km/h value.
                speed = LButil.kmToLBKM1(speed);
                mSpeed.setText(speed + "mile/h");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        options = new PolylineOptions().width(8).geodesic(true).color(Color.BLUE);
        init();
    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes init load and draw the route only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            dao = TravelDao.getInstance();
            // The list order from the DAO is the order the line is drawn in; its first point gets
            // the start marker and its last point the end marker.
            List<LocationPoint> loactionPoint = dao.getLoactionPoint(travelId);
            Logger.t(TAG).i("travelId :" + travelId);
            Logger.t(TAG).i("loactionPoint :" + loactionPoint.size());

            drawLine(loactionPoint);
        }
    }


    public void drawLine(List<LocationPoint> loactionPoint) {

        ArrayList<LatLng> points = new ArrayList<LatLng>();
        int len = loactionPoint.size();
        for (int i = 0; i < len; i++) {
            LatLng pt = new LatLng(loactionPoint.get(i).getLatitude(), loactionPoint.get(i).getLongitutde());
            points.add(pt);
        }
        //画起点终点
        int size = points.size();
        Logger.t(TAG).i("size :" + size);
        // With no stored points, no markers or line are added and the camera is never moved.
        if (size == 0) {
            return;
        }
        pt = points.get(size - 1);

        LatLng latLng = points.get(0);
        MarkerOptions startMarker = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.fit_start_point));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        aMap.addMarker(startMarker);

        LatLng latLng1 = points.get(size - 1);
        MarkerOptions endMarker = new MarkerOptions().position(latLng1).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.fit_end_point));
        // This second moveCamera replaces the first, so the screen opens centred on the end point
        // at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 16));
        aMap.addMarker(endMarker);

        // All points go into one polyline; a route of a single point gets both markers at the same
        // place.
        options.addAll(points);
        mPolyline = aMap.addPolyline(options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking under TAG_UMENT starts here and ends in onPause, so each visible period is
        // counted once.
        MobclickAgent.onPageStart(TAG_UMENT);
        MobclickAgent.onResume(this);
        // Forwarding resume and pause to the MapView keeps its rendering in step with the
        // activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPageEnd(TAG_UMENT);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView write its own state into the same bundle it later receives in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
