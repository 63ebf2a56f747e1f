/*
 * Carries one map-style response as seven mutable fields: a BoundItem, four plain strings, an
 * xyType string and two LayerItem lists. Every getter returns the stored reference and every
 * setter overwrites it, with no copying, defaults or null checks, so an unset field reads back as
 * null.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class GisResData {

    private BoundItem bounds;

    private String resUrl;

    private String baseType;

    private String baseUrl;

    private String xyType;

    /**
     * layers and filterLayers are separate list references, and the getters return them as stored,
     * so adding to a returned list changes this object's content.
     */
    private List<LayerItem> layers;

    private List<LayerItem> filterLayers;

    public BoundItem getBounds() {
        return bounds;
    }

    public void setBounds(BoundItem bounds) {
        this.bounds = bounds;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getBaseType() {
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getXyType() {
        return xyType;
    }

    public void setXyType(String xyType) {
        this.xyType = xyType;
    }

    public List<LayerItem> getLayers() {
        return layers;
    }

    public void setLayers(List<LayerItem> layers) {
        this.layers = layers;
    }

    public List<LayerItem> getFilterLayers() {
        return filterLayers;
    }

    public void setFilterLayers(List<LayerItem> filterLayers) {
        this.filterLayers = filterLayers;
    }
}
