/*
 * Stand-in for AMap 3D map's AMap (com.amap.api.maps, 3dmap SDK, whose engine is Android-only
 * native code): the camera and the markers and lines of one MapView, drawn by that view with a
 * Web Mercator projection (256-pixel tiles, 2^zoom of them across the world).
 */
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one view's camera, markers and lines; each add, move or clear invalidates the view, and
 * draw projects every point around the camera target. Unlike AMap, no map tiles are drawn, tilt
 * and bearing are ignored, and a marker is a red dot with its title always printed beside it
 * instead of in an info window.
 */
public class AMap {

    private final View view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AMap(View view) {
        this.view = view;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        view.invalidate();
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints(), options.getColor(), options.getWidth());
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    void draw(Canvas canvas, int width, int height) {
        for (Polyline polyline : polylines) {
            Path path = new Path();
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                float[] xy = toScreen(points.get(i), width, height);
                if (i == 0) {
                    path.moveTo(xy[0], xy[1]);
                } else {
                    path.lineTo(xy[0], xy[1]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers) {
            float[] xy = toScreen(marker.getPosition(), width, height);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
            canvas.drawCircle(xy[0], xy[1], 12f, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(28f);
                canvas.drawText(marker.getTitle(), xy[0] + 16f, xy[1] + 10f, paint);
            }
        }
    }

    /** Pixel position of a point on a view of this size, the camera target at its centre. */
    private float[] toScreen(LatLng point, int width, int height) {
        double world = 256 * Math.pow(2, camera.zoom);
        double[] p = mercator(point, world);
        double[] c = mercator(camera.target, world);
        return new float[]{(float) (width / 2.0 + p[0] - c[0]), (float) (height / 2.0 + p[1] - c[1])};
    }

    private static double[] mercator(LatLng point, double world) {
        double x = (point.longitude + 180) / 360 * world;
        double sin = Math.sin(Math.toRadians(point.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }
}
