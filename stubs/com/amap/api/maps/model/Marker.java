package com.amap.api.maps.model;

/** Stand-in for AMap's Marker: one marker on the map view stand-in. */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** The icon's drawable resource, for the map view stand-in to draw. */
    public int getIconResId() {
        return options.icon == null ? 0 : options.icon.resId;
    }
}
