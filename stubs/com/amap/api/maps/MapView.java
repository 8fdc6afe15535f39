package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Stand-in for AMap's 3D MapView, a renderer whose SDK loads a native library that cannot run
 * here. It draws no map tiles: a plain background with the lines and markers of its {@link AMap},
 * placed around the camera's centre at the camera's zoom (256 px per world at zoom 0).
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    private float x(LatLng p, double scale) {
        return (float) (getWidth() / 2 + (p.longitude - map.target.longitude) * scale);
    }

    private float y(LatLng p, double scale) {
        return (float) (getHeight() / 2 - (p.latitude - map.target.latitude) * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE4));
        double scale = 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                canvas.drawLine(x(points.get(i - 1), scale), y(points.get(i - 1), scale),
                        x(points.get(i), scale), y(points.get(i), scale), paint);
            }
        }
        for (Marker marker : map.markers) {
            Drawable icon = marker.getIconResId() == 0 ? null : getResources().getDrawable(marker.getIconResId());
            if (icon == null) {
                continue;
            }
            int cx = (int) x(marker.getPosition(), scale);
            int cy = (int) y(marker.getPosition(), scale);
            int w = icon.getIntrinsicWidth() / 2;
            int h = icon.getIntrinsicHeight();
            // The icon's bottom centre marks the position, as on the map.
            icon.setBounds(cx - w, cy - h, cx + w, cy);
            icon.draw(canvas);
        }
    }
}
