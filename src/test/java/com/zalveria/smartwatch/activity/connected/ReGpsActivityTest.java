/*
 * Drives ReGpsActivity with a simulated GPS fix and a local geocode server. The server's address
 * goes in through the system property that HttpGoogleUtil reads, and location permission is
 * granted before the screen is built. The test fills the coordinate fields from the fix through
 * two buttons and waits for the geocoded result text.
 */
package com.zalveria.smartwatch.activity.connected;

import static com.zalveria.smartwatch.ServerRule.waitFor;
import static com.zalveria.smartwatch.SettingsTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.google.geocode.GeocodeServer;
import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.httputil.HttpGoogleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReGpsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void resolvesTheFixWithGoogleGeocoding() throws Exception {
        // Port 0 lets the server take a free port; its URL must be set before the activity makes
        // any request.
        GeocodeServer server = new GeocodeServer(0);
        System.setProperty(HttpGoogleUtil.BASE_URL_KEY, "http://localhost:" + server.getPort() + "/");
        // Granted before setup so the activity can listen for location when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ReGpsActivity activity = Robolectric.buildActivity(ReGpsActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.55);
        fix.setLongitude(114.1);
        // Stamps the fix with the current elapsed time rather than leaving it at zero.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Delivers the simulated fix to the activity's location listeners.
        ShadowLooper.idleMainLooper();

        tap(activity, R.id.regps_local);
        assertEquals("22.55", activity.regpsLatitude.getText().toString());
        // The field is cleared first, so the next assertion shows the second button filled it
        // again on its own.
        activity.regpsLatitude.setText("");
        tap(activity, R.id.regps_local_gaode);
        assertEquals("22.55", activity.regpsLatitude.getText().toString());
        assertEquals("114.1", activity.regpsLongitude.getText().toString());

        tap(activity, R.id.regps_google_elmu);
        // The geocode request runs off the main thread, so the test polls until the result field
        // has text; the server is stopped only after that.
        waitFor(() -> activity.regpsResult.getText().length() > 0);
        server.stop();
        // The result text is the failure message, so a mismatch shows what came back.
        assertTrue(activity.regpsResult.getText().toString(),
                activity.regpsResult.getText().toString().contains("Shenzhen, Guangdong, China"));
    }
}
