/*
 * Records an outdoor GPS workout on an AMap map. onCreate binds the views, reads the mile setting
 * and the user's weight, puts a MapView into mContaner, and starts one-second high-accuracy
 * location once fine-location permission is held. Each fix updates the signal banner and the
 * camera; while recording and not paused, it also appends a point, adds distance and draws a
 * segment. Time is taken from the boot clock as banked activeMillis plus the running segment since
 * resumedAt, so pause and Continue must alternate. Done, or back once recording, opens the save
 * dialog, and either answer finishes the screen.
 */
package com.zalveria.smartwatch.activity.gps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.gps.sql.TravelDao;
import com.zalveria.smartwatch.activity.gps.util.TimeUtil;
import com.zalveria.smartwatch.config.SputilVari;
import com.zalveria.smartwatch.modle.LocationPoint;
import com.zalveria.smartwatch.modle.Travel;
import com.zalveria.smartwatch.modle.UserBean;
import com.zalveria.smartwatch.sql.SqlHelperUtil;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.ImageUtils;
import com.zalveria.smartwatch.util.LButil;
import com.zalveria.smartwatch.util.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * GPS 户外运动记录: waits for a fix (signal strong or weak), then Start records the route from the
 * location client, with live time, distance, pace, kcal and speed. The pull-up bar pauses and
 * offers Done or Continue; Done asks whether to save the sport, and a saved trip goes to TravelDao.
 */
public class Main2dActivity extends SkinBaseActivity implements AMapLocationListener, View.OnClickListener {
    /** 信号好的精度(米) */
    private static final float STRONG_ACCURACY = 20;
    /** 跑步热量系数: kcal = 体重(kg) x 距离(km) x 1.036 */
    private static final double KCAL_FACTOR = 1.036;

    RelativeLayout mHomeLayout;
    TextView mStartMoveBtn;
    TextView mGPSSignalDesc, mGpsRuoDesc;
    LinearLayout mGpsBackgroup;
    LinearLayout mShowRuningInfo;
    TextView mPullUpBtn;
    FrameLayout mContaner;
    TextView mTVUseTime, mTVDiantance, mTVPeiSu, mTVcal, mSpeed, mTVDiantanceUnit;
    LinearLayout mRlButtons;
    Button mBtnDone, mBtnJiXu;
    RelativeLayout mBack;
    RelativeLayout rootview;
    /**
     * Title, message and button labels that showSaveDialog reads.
     */
    String mStringContent, mStringTitle, mStringOk, mStringNo;

    private Unbinder mUnbinder;
    MapView mapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    private final Handler mHandler = new Handler();

    /**
     * isRecording is set by Start and never cleared here, so back keeps going through the dialog;
     * isPaused flips on pull-up and Continue; isOpenInch switches the display to miles.
     */
    private boolean isRecording, isPaused, isOpenInch;
    /**
     * travelId is a fresh random UUID per Start; TravelDao stamps it on the Travel and on every
     * point. startTime is null until Start, and saveTravel reads it, so the dialog must only lead
     * to saving after Start.
     */
    private String travelId;
    private Date startTime;
    /** 已记录的时长(暂停前的各段), 和本段开始的时刻 */
    private long activeMillis, resumedAt;
    /** 开始时的开机时钟; 结束时间按它推算, 不受改系统时间影响 */
    private long startElapsed;
    /**
     * distanceKm only grows from recorded fixes; weightKg comes from the profile, or 60 when the
     * profile has no positive weight.
     */
    private double distanceKm, weightKg;
    /**
     * Previous fix of the current segment; it is null before the first fix and after each pause,
     * so the next fix starts a new segment with no distance added.
     */
    private AMapLocation lastLocation;
    /**
     * Every recorded fix in order; the first one gets the start marker, and the whole list is
     * saved with the trip.
     */
    private final List<LocationPoint> points = new ArrayList<LocationPoint>();

    /** 每秒刷新一次用时 */
    private final Runnable tick = new Runnable() {
        // Re-posts itself each second; Start and Continue post it, and pause and onDestroy remove
        // it, so only one chain runs at a time.
        @Override
        public void run() {
            showRunningInfo();
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_record_travel);
        mUnbinder = ButterKnife.bind(this);
        // The five controls share onClick, which tells them apart by identity.
        for (View v : new View[]{mStartMoveBtn, mPullUpBtn, mBtnDone, mBtnJiXu, mBack}) {
            v.setOnClickListener(this);
        }
        // Read once, so a change to the setting made while this screen is open has no effect until
        // it is opened again.
        isOpenInch = SpUtil.getBoolean(this, "is_open_fuction_inch", false);
        UserBean user = SqlHelperUtil.getUserbean(this);
        // Example: a missing user or weight gives 0, and the check below turns that into 60 kg, so
        // kcal is never computed from 0.
        weightKg = user == null ? 0 : BaseUtil.getDoubleValue(user.getWeight());
        if (weightKg <= 0) {
            weightKg = 60;
        }

        // The MapView is created in code and added to the container; it gets onCreate with the
        // saved state before getMap, and the lifecycle methods below forward the rest.
        mapView = new MapView(this);
        mContaner.addView(mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per 1000 ms in high-accuracy mode; each fix arrives in onLocationChanged.
        option.setInterval(1000);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(option);
        // Location starts at once only if permission is already held; otherwise request code 1 is
        // raised and onRequestPermissionsResult starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationClient.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial leaves
        // location off and the banner never updates.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartMoveBtn) {
            isRecording = true;
            travelId = UUID.randomUUID().toString();
            startTime = new Date();
            // Both clocks take the same boot-clock reading; activeMillis is still 0, so time
            // starts at 00:00:00, shown right away before the first tick.
            startElapsed = resumedAt = SystemClock.elapsedRealtime();
            mStartMoveBtn.setVisibility(View.GONE);
            mShowRuningInfo.setVisibility(View.VISIBLE);
            showRunningInfo();
            mHandler.postDelayed(tick, 1000);
        } else if (v == mPullUpBtn) {
            // 暂停: 停止计时和记点, 显示完成/继续
            isPaused = true;
            // Banks the finished segment, e.g. resumedAt 10,000 ms and a press at 70,000 ms add
            // 60,000 ms.
            activeMillis += SystemClock.elapsedRealtime() - resumedAt;
            mHandler.removeCallbacks(tick);
            // Clearing the last fix stops the ground covered while paused from counting once
            // recording resumes.
            lastLocation = null;
            mRlButtons.setVisibility(View.VISIBLE);
        } else if (v == mBtnJiXu) {
            isPaused = false;
            // Starts a new segment; activeMillis already holds the earlier ones.
            resumedAt = SystemClock.elapsedRealtime();
            mRlButtons.setVisibility(View.GONE);
            mHandler.postDelayed(tick, 1000);
        } else if (v == mBtnDone) {
            showSaveDialog();
        } else if (v == mBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (isRecording) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix is strong only if it reports an accuracy of 20 m or better: 15 m is strong, 35 m
        // or no reported accuracy is weak.
        boolean strong = location.hasAccuracy() && location.getAccuracy() <= STRONG_ACCURACY;
        mGpsRuoDesc.setText(strong ? R.string.gps_signal_strong : R.string.gps_signal_weak);
        mGpsBackgroup.setBackgroundColor(ContextCompat.getColor(this, strong ? R.color.gps_signal_strong : R.color.gps_signal_weak));
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The camera follows every fix at zoom 16, even before Start and while paused.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // Before Start and while paused, only the banner and the camera change.
        if (!isRecording || isPaused) {
            return;
        }
        // The start marker goes only on the first recorded point; after Continue, points is not
        // empty, so no second marker is added.
        if (points.isEmpty()) {
            aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.fit_start_point)));
        }
        if (lastLocation != null) {
            // distanceTo gives metres, so a 250 m step adds 0.25 km; a line is drawn only between
            // consecutive fixes of one segment.
            distanceKm += lastLocation.distanceTo(location) / 1000;
            aMap.addPolyline(new PolylineOptions().add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), latLng)
                    .width(8).geodesic(true).color(Color.BLUE));
        }
        // Stored after measuring, so the next fix measures from this one.
        lastLocation = location;
        LocationPoint point = new LocationPoint();
        point.setLatitude(location.getLatitude());
        point.setLongitutde(location.getLongitude());
        points.add(point);
        showRunningInfo();
    }

    private long getUseSeconds() {
        // Example: activeMillis 60,000 plus 30,500 ms since resumedAt gives 90 s, because integer
        // division drops the rest; while paused, only the banked time counts.
        return (activeMillis + (isPaused ? 0 : SystemClock.elapsedRealtime() - resumedAt)) / 1000;
    }

    /** 配速 m'ss" 每公里, 没有距离时 "--" */
    private String getPace() {
        if (distanceKm <= 0) {
            return "--";
        }
        // Example: 300 s over 1.2 km gives 250 s per km, shown as 4'10".
        long secondsPerKm = Math.round(getUseSeconds() / distanceKm);
        return TimeUtil.getPaceStr(secondsPerKm);
    }

    private double getKcal() {
        // Example: 60 kg over 5 km gives 60 × 5 × 1.036 = 310.8 kcal.
        return weightKg * distanceKm * KCAL_FACTOR;
    }

    private void showRunningInfo() {
        long useSeconds = getUseSeconds();
        // km per second times 3600, e.g. 1.2 km in 300 s is 14.4 km/h; zero seconds gives 0
        // instead of a division by zero.
        double speed = useSeconds == 0 ? 0 : distanceKm / useSeconds * 3600;
        mTVUseTime.setText(TimeUtil.getUseTimeStr(useSeconds));
        mTVPeiSu.setText(getPace());
        mTVcal.setText(String.valueOf(BaseUtil.getPositionDouble(getKcal(), 2)));
        // Mile mode converts distance and speed through LButil; unit labels are rewritten on every
        // refresh, so both branches must set them.
        if (isOpenInch) {
            mTVDiantance.setText(String.valueOf(LButil.kmToLBKM2(distanceKm)));
            mTVDiantanceUnit.setText("mile");
            mSpeed.setText(LButil.kmToLBKM1(speed) + "mile/h");
        } else {
            mTVDiantance.setText(String.valueOf(BaseUtil.getPositionDouble(distanceKm, 2)));
            mTVDiantanceUnit.setText("km");
            mSpeed.setText(BaseUtil.getPositionDouble(speed, 1) + "km/h");
        }
    }

    private void showSaveDialog() {
        // Yes saves and then finishes; No finishes without saving, so the recorded route is
        // dropped.
        new AlertDialog.Builder(this)
                .setTitle(mStringTitle)
                .setMessage(mStringContent)
                .setPositiveButton(mStringOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveTravel();
                        finish();
                    }
                })
                .setNegativeButton(mStringNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    private void saveTravel() {
        Travel travel = new Travel();
        travel.setTravelId(travelId);
        travel.setDistance(distanceKm);
        // Use time and pace are taken when Yes is pressed, including the running segment if not
        // paused.
        travel.setUseTime(TimeUtil.getUseTimeStr(getUseSeconds()));
        travel.setPace(getPace());
        travel.setKcal(getKcal());
        travel.setStartTime(TimeUtil.getTimeStr(startTime));
        // End time is the start time plus boot-clock time since Start, so it includes pauses while
        // use time does not; e.g. a 10:00:00 start and 45 minutes since give 10:45:00.
        travel.setEndTime(TimeUtil.getTimeStr(new Date(startTime.getTime() + SystemClock.elapsedRealtime() - startElapsed)));
        // TravelDao writes the trip and stamps each point with travelId inside one transaction.
        TravelDao.getInstance().saveTravel(travel, points);
    }

    /** 分享: 截屏存图后交给分享 */
    public void onClick() {
        // The screenshot is written to the share path; a failed write is only printed, and the
        // share still opens with that path.
        Bitmap shot = BaseUtil.getViewBitmap(rootview);
        try {
            ImageUtils.saveImage(this, SputilVari.SHARE_PNG_PATH, shot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(SputilVari.SHARE_PNG_PATH);
        oks.show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick and location updates so neither runs after the map view is destroyed.
        mHandler.removeCallbacks(tick);
        mLocationClient.stopLocation();
        mapView.onDestroy();
        mUnbinder.unbind();
    }
}
