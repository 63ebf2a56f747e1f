/*
 * Holds a resource type's id and its layer id, order and group, all as strings. It has no setters,
 * so the fields stay null unless filled reflectively.
 */
package com.selvizo.gis.bean;

public class GisResType {

    private String typeId;
    private String layerId;
    private String layerOrder;
    private String layerGroup;

    public String getTypeId() {
        return typeId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getLayerOrder() {
        return layerOrder;
    }

    public String getLayerGroup() {
        return layerGroup;
    }
}
