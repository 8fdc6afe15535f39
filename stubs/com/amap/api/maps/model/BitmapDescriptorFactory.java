/*
 * Keeps the resource id, where AMap decodes the bitmap.
 */
package com.amap.api.maps.model;

/** Stand-in for AMap's BitmapDescriptorFactory. */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
