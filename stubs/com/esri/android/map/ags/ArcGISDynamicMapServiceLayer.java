/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.ags.ArcGISDynamicMapServiceLayer), which no registry serves: a map service layer that, when added to a map, reads the service description (<url>?f=json: sublayers, spatial reference, full extent) and keeps the sublayer visibility and definitions the app sets; it draws no service images. */
package com.esri.android.map.ags;

import android.util.Log;

import com.esri.android.map.Layer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.io.handler.a_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ArcGISDynamicMapServiceLayer extends Layer {

    private volatile ArcGISLayerInfo[] allLayers;
    private volatile Map<Integer, String> layerDefinitions = new HashMap<>();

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
}
