/*
 * Stand-in for AMap 3D map's Marker (com.amap.api.maps.model, 3dmap SDK, not runnable on a JVM):
 * a marker shown on the map.
 */
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
