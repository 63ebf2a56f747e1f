/*
 * Stand-in for AMap 3D map's CameraUpdateFactory (com.amap.api.maps, 3dmap SDK, not runnable on a
 * JVM): builds camera changes.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /** Centres the camera on a point at a zoom level (3 to 20). */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, Math.max(3f, Math.min(20f, zoom)), 0f, 0f));
    }
}
