/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.Layer), which no registry serves: a map layer with a handle, visibility, scale range, spatial reference, full extent and an executor for its service work; it reports its status to the MapView it was added to. */
package com.esri.android.map;

import android.graphics.Canvas;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.UserCredentials;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Layer {

    private static final AtomicLong HANDLES = new AtomicLong();

    protected long nativeHandle;

    private final String url;
    private volatile boolean initialized;
    private volatile boolean visible = true;
    private volatile double minScale;
    private volatile double maxScale;
    private volatile SpatialReference defaultSpatialReference;
    private volatile Envelope fullExtent;
    private volatile UserCredentials credentials;
    private ExecutorService serviceExecutor;
    volatile MapView mapView;

    protected Layer(String url) {
        this.url = url;
        nativeHandle = create();
    }

    /** Allocates a new layer handle (never 0). */
    protected long create() {
        return HANDLES.incrementAndGet();
    }

    public long getID() {
        return nativeHandle;
    }

    public String getUrl() {
        return url;
    }

    /** Marks the layer initialised; its map view reports it as loaded. */
    protected void initLayer() {
        initialized = true;
        MapView view = mapView;
        if (view != null) {
            view.onLayerReady(this);
        }
    }

    protected void changeStatus(OnStatusChangedListener.STATUS status) {
        MapView view = mapView;
        if (view != null) {
            view.onLayerStatus(this, status);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        repaint();
    }

    /** Smallest scale (largest denominator) the layer is drawn at; 0 for none. */
    public void setMinScale(double minScale) {
        this.minScale = minScale;
        repaint();
    }

    /** Largest scale (smallest denominator) the layer is drawn at; 0 for none. */
    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
        repaint();
    }

    boolean isVisibleAtScale(double scale) {
        return (minScale <= 0 || scale <= minScale) && (maxScale <= 0 || scale >= maxScale);
    }

    protected void setDefaultSpatialReference(SpatialReference sr) {
        this.defaultSpatialReference = sr;
    }

    SpatialReference getDefaultSpatialReference() {
        return defaultSpatialReference;
    }

    protected void setFullExtent(Envelope extent) {
        this.fullExtent = extent;
    }

    Envelope getFullExtent() {
        return fullExtent;
    }

    protected void setCredentials(UserCredentials credentials) {
        this.credentials = credentials;
    }

    /** One background thread per layer, in submission order; it ends when idle. */
    protected synchronized ExecutorService getServiceExecutor() {
        if (serviceExecutor == null) {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), r -> {
                        Thread thread = new Thread(r, "ArcGIS layer " + nativeHandle);
                        thread.setDaemon(true);
                        return thread;
                    });
            executor.allowCoreThreadTimeOut(true);
            serviceExecutor = executor;
        }
        return serviceExecutor;
    }

    public void refresh() {
        repaint();
    }

    /** The map view's extent, size or scale changed: a service layer asks for a new picture. */
    protected void onViewChanged(MapView view) {
    }

    /** Draws what the layer shows on the map view's canvas. */
    protected void draw(Canvas canvas, MapView view) {
    }

    /** The map view the layer was added to, null before. */
    protected MapView getMapView() {
        return mapView;
    }

    protected void repaint() {
        MapView view = mapView;
        if (view != null) {
            view.postInvalidate();
        }
    }
}
