/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.android.map.ags.ArcGISLayerInfo), which no registry serves: one sublayer of a map service, with its id and visibility. */
package com.esri.android.map.ags;

public class ArcGISLayerInfo {

    private final int id;
    private volatile boolean visible;

    ArcGISLayerInfo(int id, boolean visible) {
        this.id = id;
        this.visible = visible;
    }

    public int getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
