/*
 * Stand-in for AMap 3D map's MarkerOptions (com.amap.api.maps.model, 3dmap SDK, not runnable on a
 * JVM): what a marker to add looks like.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
