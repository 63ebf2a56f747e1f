/*
 * Stand-in for AMap 3D map's CameraUpdate (com.amap.api.maps, 3dmap SDK, not runnable on a JVM):
 * a change of the camera, made by CameraUpdateFactory.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    private final CameraPosition target;

    CameraUpdate(CameraPosition target) {
        this.target = target;
    }

    CameraPosition apply(CameraPosition current) {
        return target;
    }
}
