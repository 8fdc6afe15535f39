package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Stand-in for AMap's location client, whose SDK runs its own location service (a device source
 * that cannot run here). It takes its fixes from the platform's LocationManager (under Robolectric,
 * the positions a test feeds it): the GPS provider, and in the high-accuracy and battery-saving
 * modes the network provider too. Each fix goes to the listener on the main thread until
 * stopLocation.
 */
public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener relay = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        try {
            if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, relay, Looper.getMainLooper());
            }
            if (option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.interval, 0, relay, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no such provider: no fixes come.
        }
    }

    public void stopLocation() {
        manager.removeUpdates(relay);
    }
}
