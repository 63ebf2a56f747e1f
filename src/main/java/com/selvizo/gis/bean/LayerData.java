/*
 * A Serializable pair of a layer group name and its LayerItem list, so it can travel in an Intent
 * or Bundle. The setter stores the list reference as given.
 */
package com.selvizo.gis.bean;

import com.selvizo.common.model.response.LayerItem;

import java.io.Serializable;
import java.util.List;

public class LayerData implements Serializable {

    private String layergroup;
    private List<LayerItem> layers;

    public String getLayergroup() {
        return layergroup;
    }

    public void setLayergroup(String layergroup) {
        this.layergroup = layergroup;
    }

    public List<LayerItem> getLayers() {
        return layers;
    }

    public void setLayers(List<LayerItem> layers) {
        this.layers = layers;
    }
}
