/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.ags.ArcGISDynamicMapServiceLayer), which no registry serves: a map service layer that, when added to a map, reads the service description (<url>?f=json: sublayers, spatial reference, full extent), keeps the sublayer visibility and definitions the app sets, and shows the service's picture of the map view's extent (<url>/export, asked again when the view or the layer changes). */
package com.esri.android.map.ags;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ArcGISDynamicMapServiceLayer extends Layer {

    private volatile ArcGISLayerInfo[] allLayers;
    private volatile Map<Integer, String> layerDefinitions = new HashMap<>();
    /** Bumped by refresh(): the service's data may have changed. */
    private volatile int generation;
    /** The export request the view wants now, and the picture last fetched with the extent it covers. */
    private volatile String wanted;
    private String shown;
    private Bitmap picture;
    private Envelope pictureExtent;

    public ArcGISDynamicMapServiceLayer(String url) {
        super(url);
    }

    @Override
    protected void initLayer() {
        String url = getUrl();
        try {
            byte[] body = a_2.a(url + (url.contains("?") ? "&" : "?") + "f=json", new HashMap<String, String>());
            JSONObject service = new JSONObject(new String(body, StandardCharsets.UTF_8));
            if (service.has("error")) {
                throw new IllegalStateException(service.getJSONObject("error").optString("message"));
            }
            JSONArray layers = service.optJSONArray("layers");
            ArcGISLayerInfo[] infos = new ArcGISLayerInfo[layers == null ? 0 : layers.length()];
            for (int i = 0; i < infos.length; i++) {
                JSONObject layer = layers.getJSONObject(i);
                infos[i] = new ArcGISLayerInfo(layer.getInt("id"), layer.optBoolean("defaultVisibility", true));
            }
            JSONObject sr = service.optJSONObject("spatialReference");
            if (sr != null && (sr.has("latestWkid") || sr.has("wkid"))) {
                setDefaultSpatialReference(SpatialReference.create(sr.optInt("latestWkid", sr.optInt("wkid"))));
            }
            JSONObject extent = service.optJSONObject("fullExtent");
            if (extent != null) {
                setFullExtent(new Envelope(extent.getDouble("xmin"), extent.getDouble("ymin"),
                        extent.getDouble("xmax"), extent.getDouble("ymax")));
            }
            allLayers = infos;
            super.initLayer();
            MapView view = getMapView();
            if (view != null) {
                onViewChanged(view);
            }
        } catch (Exception e) {
            Log.e("ArcGIS", "Initialization of the layer failed: " + url, e);
            changeStatus(OnStatusChangedListener.STATUS.INITIALIZATION_FAILED);
        }
    }

    /** The service's sublayers; null until the layer has initialised. */
    public ArcGISLayerInfo[] getAllLayers() {
        return allLayers;
    }

    public void setLayerDefinitions(Map<Integer, String> layerDefinitions) {
        this.layerDefinitions = new HashMap<>(layerDefinitions);
        refresh();
    }

    @Override
    public void refresh() {
        generation++;
        MapView view = getMapView();
        if (view != null) {
            onViewChanged(view);
        }
        super.refresh();
    }

    /** Asks the service, on the layer's thread, for a picture of the view's extent with the shown sublayers. */
    @Override
    protected void onViewChanged(MapView view) {
        Polygon extent = view.getExtent();
        ArcGISLayerInfo[] infos = allLayers;
        if (extent == null || infos == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Envelope box = new Envelope();
        extent.queryEnvelope(box);
        StringBuilder show = new StringBuilder();
        for (ArcGISLayerInfo info : infos) {
            if (info.isVisible()) {
                show.append(show.length() == 0 ? "" : ",").append(info.getId());
            }
        }
        JSONObject defs = new JSONObject();
        try {
            for (Map.Entry<Integer, String> def : layerDefinitions.entrySet()) {
                if (def.getValue() != null) {
                    defs.put(String.valueOf(def.getKey()), def.getValue());
                }
            }
            final String request = getUrl() + "/export?bbox=" + box.getXMin() + "," + box.getYMin() + "," + box.getXMax() + "," + box.getYMax()
                    + "&size=" + view.getWidth() + "," + view.getHeight() + "&dpi=96&format=png&transparent=true"
                    + "&layers=" + URLEncoder.encode("show:" + show, "UTF-8")
                    + "&layerDefs=" + URLEncoder.encode(defs.toString(), "UTF-8") + "&f=image";
            final String key = request + "#" + generation;
            wanted = key;
            getServiceExecutor().submit(() -> fetch(key, request, box));
        } catch (Exception e) {
            Log.e("ArcGIS", "Export request failed: " + getUrl(), e);
        }
    }

    /** Fetches the picture unless a newer request has come meanwhile or this one is shown already. */
    private void fetch(String key, String request, Envelope box) {
        synchronized (this) {
            if (!key.equals(wanted) || key.equals(shown)) {
                return;
            }
        }
        try {
            byte[] body = a_2.a(request, new HashMap<String, String>());
            Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            synchronized (this) {
                shown = key;
                picture = bitmap;
                pictureExtent = box;
            }
            repaint();
        } catch (Exception e) {
            Log.e("ArcGIS", "Export failed: " + request, e);
        }
    }

    /** The last picture, stretched from the extent it shows onto the view's current extent. */
    @Override
    protected void draw(Canvas canvas, MapView view) {
        Bitmap bitmap;
        Envelope box;
        synchronized (this) {
            bitmap = picture;
            box = pictureExtent;
        }
        if (bitmap == null || !isVisible()) {
            return;
        }
        Point topLeft = view.toScreenPoint(new Point(box.getXMin(), box.getYMax()));
        Point bottomRight = view.toScreenPoint(new Point(box.getXMax(), box.getYMin()));
        if (topLeft == null || bottomRight == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, new RectF((float) topLeft.getX(), (float) topLeft.getY(),
                (float) bottomRight.getX(), (float) bottomRight.getY()), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
