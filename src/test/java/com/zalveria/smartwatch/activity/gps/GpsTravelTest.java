/*
 * Records a GPS trip in RecordTravelActivity from simulated fixes, then opens it from the fitness
 * tab's list in GpsHistoryActivity. It checks the distance, time, pace, speed, calories, track
 * line and start and end markers. Fixes go through Robolectric's LocationManager shadow, and the
 * main looper's clock is moved 20 s before each one so the trip has a known length. A trip with no
 * fixes after start checks that a zero-length, zero-time trip shows zero speed.
 */
package com.zalveria.smartwatch.activity.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.fragment.FitSportFragment;
import com.zalveria.smartwatch.activity.gps.sql.TravelDao;
import com.zalveria.smartwatch.modle.Travel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsTravelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void feed(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Each fix has 5 m accuracy and fresh wall-clock and elapsed-realtime stamps; the first
        // fix is expected to rate the signal "strong".
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow passes the fix to the registered listeners; idling then runs any work they
        // post.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Records a trip through these latitudes, 20 s apart, and saves it. */
    private RecordTravelActivity recordTrip(double... latitudes) throws InterruptedException {
        // The permission is granted before the activity is built, so the activity can register for
        // location when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RecordTravelActivity activity = Robolectric.buildActivity(RecordTravelActivity.class).setup().get();
        feed(22.5400, 114.0500);
        assertEquals("strong", text(activity.rootview, R.id.tv_gps_ruo_desc));
        // Start early in a wall-clock second: the frames drawn on the way add some ms to the trip,
        // and the saved start and end times are whole seconds.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        activity.mStartMoveBtn.performClick();
        for (double latitude : latitudes) {
            // The main looper clock moves 20 s before each fix, so three latitudes give a trip of
            // 3 × 20 s = 60 s.
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
            feed(latitude, 114.0500);
        }
        activity.mPullUpBtn.performClick();
        activity.mBtnDone.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save this sport?", shadowOf(dialog).getMessage().toString());
        // Confirming the save dialog stores the trip and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        return activity;
    }

    /** Opens the first trip of the fitness tab's list, of this distance and time, on the map. */
    private GpsHistoryActivity openFromTheList(String distance, String useTime) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FitSportFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) host.findViewById(R.id.fitsport_gps_list);
        // The row view is built straight from the adapter, because the list gets no layout pass
        // here.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(distance, text(row, R.id.tv_gps_middle_value));
        assertEquals(useTime, text(row, R.id.tv_gps_right_one));
        list.performItemClick(row, 0, 0);
        // The item click opens a choice dialog, and item 0 leads to the map screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(GpsHistoryActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(GpsHistoryActivity.class, open).setup().get();
    }

    @Test
    public void recordedTripIsListedAndOpensOnTheMap() throws InterruptedException {
        // 22.5400 to 22.5418 is 0.0018° of latitude, about 200 m, shown as "0.2" km.
        assertEquals("0.2", text(recordTrip(22.5400, 22.5409, 22.5418).rootview, R.id.tv_gongli));
        List<Travel> travels = TravelDao.getInstance().getAllTravel();
        assertEquals(1, travels.size());
        Travel travel = travels.get(0);
        assertEquals("00:01:00", travel.getUseTime());
        // 60 s over about 0.2 km is about 5 minutes per km; the exact second depends on the
        // distance formula.
        assertEquals("5'01\"", travel.getPace());
        assertEquals(12.4, travel.getKcal(), 0.1);

        GpsHistoryActivity map = openFromTheList("0.2", "00:01:00");
        View root = map.getWindow().getDecorView();
        assertEquals("0.2", text(root, R.id.tv_diantance_history));
        assertEquals("5'01\"", text(root, R.id.tv_peisu));
        // 0.2 km in one minute is 12 km/h.
        assertEquals("12.0km/h", text(root, R.id.tv_shi_su));
        // The track has one point per fix after start; the fix fed before start is expected to be
        // left out.
        assertEquals(3, map.mPolyline.getPoints().size());
        List<Marker> markers = ((MapView) root.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        // The first marker sits on the start latitude and the second on the end latitude.
        assertEquals(22.5400, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(22.5418, markers.get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void aTripOfStartThenDoneOpensWithNoSpeed() throws InterruptedException {
        recordTrip();
        // With no fix after start, the trip is 0 km in 00:00:00, and the speed is expected to read
        // 0.0km/h.
        assertEquals("0.0km/h", text(openFromTheList("0.0", "00:00:00").getWindow().getDecorView(), R.id.tv_shi_su));
    }
}
