/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.MapView), which no registry serves: a View that keeps its layers, centre, resolution (hence scale, at 96 dpi) and limits, maps screen pixels to map coordinates and back, pans and zooms on touch gestures and tells the app's listeners, reports each layer as loaded once the view has a size, and draws its layers in order (service pictures, graphics). */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends View {

    private static final double DPI = 96;
    private static final double INCHES_PER_METER = 1 / 0.0254;
    private static final double METERS_PER_DEGREE = 2 * Math.PI * 6378137.0 / 360;
    private static final int BACKGROUND = 0xFFF2EFE9;

    private final List<Layer> layers = new CopyOnWriteArrayList<>();
    /** Layers already reported LAYER_LOADED (main thread only). */
    private final Set<Layer> reported = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private double centerX = Double.NaN;
    private double centerY = Double.NaN;
    /** Map units per pixel. */
    private double resolution = Double.NaN;
    private double maxScale;
    private double minResolution;
    /** An extent set before the view had a size: fitted again to the real size once known. */
    private Envelope refitExtent;
    private volatile boolean loaded;

    private OnSingleTapListener onSingleTapListener;
    private OnLongPressListener onLongPressListener;
    private OnPanListener onPanListener;
    private OnPinchListener onPinchListener;
    private OnStatusChangedListener onStatusChangedListener;

    private MotionEvent currentEvent;
    private boolean panning;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress(e.getX(), e.getY());
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                    return false;
                }
                float toX = e2.getX(), toY = e2.getY();
                float fromX = toX + distanceX, fromY = toY + distanceY;
                if (onPanListener != null) {
                    onPanListener.prePointerMove(fromX, fromY, toX, toY);
                }
                panBy(distanceX, distanceY);
                panning = true;
                if (onPanListener != null) {
                    onPanListener.postPointerMove(fromX, fromY, toX, toY);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                float[] p = pointers();
                if (onPinchListener != null) {
                    onPinchListener.prePointersDown(p[0], p[1], p[2], p[3], 1.0);
                    onPinchListener.postPointersDown(p[0], p[1], p[2], p[3], 1.0);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] p = pointers();
                double factor = detector.getScaleFactor();
                if (onPinchListener != null) {
                    onPinchListener.prePointersMove(p[0], p[1], p[2], p[3], factor);
                }
                zoomAbout(detector.getFocusX(), detector.getFocusY(), factor);
                if (onPinchListener != null) {
                    onPinchListener.postPointersMove(p[0], p[1], p[2], p[3], factor);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                float[] p = pointers();
                double factor = detector.getScaleFactor();
                if (onPinchListener != null) {
                    onPinchListener.prePointersUp(p[0], p[1], p[2], p[3], factor);
                    onPinchListener.postPointersUp(p[0], p[1], p[2], p[3], factor);
                }
            }
        });
    }

    // ---- layers and status ----

    public void addLayer(final Layer layer) {
        layers.add(layer);
        layer.mapView = this;
        if (layer instanceof GraphicsLayer) {
            if (!layer.isInitialized()) {
                layer.initLayer();
            }
        } else {
            // Service layers initialise on their own thread, after any initialisation they queued.
            layer.getServiceExecutor().submit(() -> {
                if (!layer.isInitialized()) {
                    layer.initLayer();
                }
            });
        }
        if (layer.isInitialized()) {
            onLayerReady(layer);
        }
        viewChanged();
    }

    void onLayerReady(final Layer layer) {
        mainHandler.post(() -> reportLoaded(layer));
    }

    void onLayerStatus(final Layer layer, final OnStatusChangedListener.STATUS status) {
        mainHandler.post(() -> {
            if (onStatusChangedListener != null && layers.contains(layer)) {
                onStatusChangedListener.onStatusChanged(layer, status);
            }
        });
    }

    private void reportLoaded(Layer layer) {
        if (getWidth() == 0 || getHeight() == 0 || !layers.contains(layer) || !layer.isInitialized()
                || !reported.add(layer)) {
            return;
        }
        Envelope fullExtent = layer.getFullExtent();
        if (Double.isNaN(resolution) && fullExtent != null) {
            setExtent(fullExtent);
        }
        loaded = true;
        if (onStatusChangedListener != null) {
            onStatusChangedListener.onStatusChanged(layer, OnStatusChangedListener.STATUS.LAYER_LOADED);
        }
        invalidate();
    }

    /** True once a layer has loaded in the laid-out view. */
    public boolean isLoaded() {
        return loaded;
    }

    /** The spatial reference of the first layer that has one, null before. */
    public SpatialReference getSpatialReference() {
        for (Layer layer : layers) {
            SpatialReference sr = layer.getDefaultSpatialReference();
            if (sr != null) {
                return sr;
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Envelope refit;
            synchronized (this) {
                refit = refitExtent;
            }
            if (refit != null) {
                setExtent(refit);
            }
            for (Layer layer : layers) {
                if (layer.isInitialized()) {
                    onLayerReady(layer);
                }
            }
            viewChanged();
        }
    }

    /** Redraws, and lets the service layers ask for pictures of the new view. */
    private void viewChanged() {
        postInvalidate();
        for (Layer layer : layers) {
            layer.onViewChanged(this);
        }
    }

    // ---- extent, scale and the screen transform ----

    /** The view's size, or the display's before the view is laid out. */
    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private double metersPerUnit() {
        SpatialReference sr = getSpatialReference();
        return sr != null && sr.isGeographic() ? METERS_PER_DEGREE : 1;
    }

    private double scaleToResolution(double scale) {
        return scale / (DPI * INCHES_PER_METER * metersPerUnit());
    }

    private double clampResolution(double res) {
        double min = minResolution;
        if (maxScale > 0) {
            min = Math.max(min, scaleToResolution(maxScale));
        }
        return Math.max(res, min);
    }

    public synchronized void setExtent(Geometry geometry) {
        Envelope env = new Envelope();
        geometry.queryEnvelope(env);
        if (env.isEmpty()) {
            return;
        }
        centerX = (env.getXMin() + env.getXMax()) / 2;
        centerY = (env.getYMin() + env.getYMax()) / 2;
        double res = Math.max((env.getXMax() - env.getXMin()) / viewWidth(), (env.getYMax() - env.getYMin()) / viewHeight());
        if (res > 0 || Double.isNaN(resolution)) {
            resolution = clampResolution(res);
        }
        refitExtent = getWidth() > 0 && getHeight() > 0 ? null : env;
        viewChanged();
    }

    /** The visible area: the screen corners top-left, top-right, bottom-right, bottom-left. */
    public synchronized Polygon getExtent() {
        if (Double.isNaN(resolution) || Double.isNaN(centerX)) {
            return null;
        }
        int w = viewWidth(), h = viewHeight();
        Polygon polygon = new Polygon();
        polygon.startPath(toMapPoint(0, 0));
        polygon.lineTo(toMapPoint(w, 0));
        polygon.lineTo(toMapPoint(w, h));
        polygon.lineTo(toMapPoint(0, h));
        return polygon;
    }

    public synchronized Point getCenter() {
        return new Point(centerX, centerY);
    }

    /**
     * This stub ignores the animated flag and moves the centre at once. ArcGIS pans smoothly to
     * the point when the flag is true.
     */
    public synchronized void centerAt(Point point, boolean animated) {
        centerX = point.getX();
        centerY = point.getY();
        refitExtent = null;
        viewChanged();
    }

    /** Scale denominator at 96 dpi; NaN before any extent or scale is set. */
    public synchronized double getScale() {
        return resolution * metersPerUnit() * DPI * INCHES_PER_METER;
    }

    public synchronized void setScale(double scale) {
        resolution = clampResolution(scaleToResolution(scale));
        refitExtent = null;
        viewChanged();
    }

    public synchronized void zoomToScale(Point center, double scale) {
        centerAt(center, false);
        setScale(scale);
    }

    public synchronized void zoomin() {
        resolution = clampResolution(resolution / 2);
        refitExtent = null;
        viewChanged();
    }

    public synchronized void zoomout() {
        resolution = resolution * 2;
        refitExtent = null;
        viewChanged();
    }

    public synchronized double getMaxScale() {
        return maxScale;
    }

    /** The closest the map may zoom in (smallest scale denominator); 0 for no limit. */
    public synchronized void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
        if (!Double.isNaN(resolution)) {
            resolution = clampResolution(resolution);
        }
    }

    /** The smallest map units per pixel the map may zoom in to. */
    public synchronized void setMinResolution(double minResolution) {
        this.minResolution = minResolution;
        if (!Double.isNaN(resolution)) {
            resolution = clampResolution(resolution);
        }
    }

    /** Map point under a screen pixel, null until the map has a centre and a resolution. */
    public synchronized Point toMapPoint(float screenX, float screenY) {
        if (Double.isNaN(resolution) || Double.isNaN(centerX)) {
            return null;
        }
        return new Point(centerX + (screenX - viewWidth() / 2.0) * resolution,
                centerY - (screenY - viewHeight() / 2.0) * resolution);
    }

    public Point toMapPoint(Point screenPoint) {
        return toMapPoint((float) screenPoint.getX(), (float) screenPoint.getY());
    }

    public synchronized Point toScreenPoint(Point mapPoint) {
        if (Double.isNaN(resolution) || Double.isNaN(centerX)) {
            return null;
        }
        return new Point(screenX(mapPoint.getX()), screenY(mapPoint.getY()));
    }

    synchronized float screenX(double mapX) {
        return (float) ((mapX - centerX) / resolution + viewWidth() / 2.0);
    }

    synchronized float screenY(double mapY) {
        return (float) ((centerY - mapY) / resolution + viewHeight() / 2.0);
    }

    private synchronized void panBy(float dx, float dy) {
        centerX += dx * resolution;
        centerY -= dy * resolution;
        refitExtent = null;
        viewChanged();
    }

    /** Zooms by factor keeping the map point under the focus pixel in place. */
    private synchronized void zoomAbout(float focusX, float focusY, double factor) {
        Point focus = toMapPoint(focusX, focusY);
        if (focus == null || factor <= 0) {
            return;
        }
        double res = clampResolution(resolution / factor);
        centerX = focus.getX() - (focusX - viewWidth() / 2.0) * res;
        centerY = focus.getY() + (focusY - viewHeight() / 2.0) * res;
        resolution = res;
        refitExtent = null;
        viewChanged();
    }

    // ---- listeners and touch ----

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        this.onLongPressListener = listener;
    }

    public void setOnPanListener(OnPanListener listener) {
        this.onPanListener = listener;
    }

    public void setOnPinchListener(OnPinchListener listener) {
        this.onPinchListener = listener;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.onStatusChangedListener = listener;
    }

    /** First two pointers of the event being handled (the first twice when only one is down). */
    private float[] pointers() {
        MotionEvent e = currentEvent;
        if (e == null) {
            return new float[4];
        }
        int second = e.getPointerCount() > 1 ? 1 : 0;
        return new float[]{e.getX(0), e.getY(0), e.getX(second), e.getY(second)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentEvent = event;
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            if (onPanListener != null) {
                onPanListener.prePointerUp(downX, downY, event.getX(), event.getY());
                onPanListener.postPointerUp(downX, downY, event.getX(), event.getY());
            }
        }
        currentEvent = null;
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        synchronized (this) {
            if (Double.isNaN(resolution) || Double.isNaN(centerX)) {
                return;
            }
        }
        for (Layer layer : layers) {
            layer.draw(canvas, this);
        }
    }
}
