package com.amap.api.maps.model;

/** Stand-in for AMap's BitmapDescriptor: the drawable resource a marker is drawn with. */
public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
