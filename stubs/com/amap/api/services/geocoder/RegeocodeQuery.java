/*
 * Stand-in for AMap search's RegeocodeQuery (com.amap.api.services.geocoder, search SDK: the real
 * one needs AMap's servers): a point to describe and the radius in metres to look for roads in.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;

    /** latLonType "autonavi" (the only one the app passes) says the point is already in AMap coordinates. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
