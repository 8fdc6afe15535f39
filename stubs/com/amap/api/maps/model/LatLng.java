package com.amap.api.maps.model;

/** Stand-in for AMap's LatLng (the 3D map SDK loads a native library): a position in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
