// Part of the Google Maps stand-in (play-services-maps is not served; it draws maps, a renderer):
// the view of SupportMapFragment. It writes the camera's place and zoom and each marker's title and
// place as text, and draws each marker as a dot where it lies from the camera's centre (Web Mercator,
// 256 dp per world at zoom 0). No tiles, touch or gestures.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

final class PlainMapView extends TextView {
    private final GoogleMap map;
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

    PlainMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        dot.setColor(Color.RED);
        setGravity(Gravity.TOP | Gravity.START);
        setPadding(16, 16, 16, 16);
        setBackgroundColor(Color.rgb(200, 225, 200));
        setTextColor(Color.BLACK);
    }

    void update() {
        StringBuilder text = new StringBuilder("Map");
        if (map.camera != null) {
            text.append(' ').append(place(map.camera.target)).append(String.format(Locale.US, ", zoom %.0f", map.camera.zoom));
        }
        for (MarkerOptions marker : map.markers) {
            text.append("\n\u25CF ").append(marker.getTitle()).append(' ').append(place(marker.getPosition()));
        }
        setText(text);
        invalidate();
    }

    private static String place(LatLng latLng) {
        return String.format(Locale.US, "%.4f, %.4f", latLng.latitude, latLng.longitude);
    }

    // Web Mercator x and y of a place, in world widths
    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double lat = Math.toRadians(p.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        LatLng centre = map.camera != null ? map.camera.target : new LatLng(0, 0);
        double world = 256 * density * Math.pow(2, map.camera != null ? map.camera.zoom : 0);
        for (MarkerOptions marker : map.markers) {
            float cx = (float) (getWidth() / 2.0 + (x(marker.getPosition()) - x(centre)) * world);
            float cy = (float) (getHeight() / 2.0 + (y(marker.getPosition()) - y(centre)) * world);
            canvas.drawCircle(cx, cy, 6 * density, dot);
        }
    }
}
