package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap's location fix: a copy of the platform fix it came from. */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
