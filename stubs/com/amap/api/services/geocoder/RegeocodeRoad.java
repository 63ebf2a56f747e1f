/*
 * Stand-in for AMap search's RegeocodeRoad (com.amap.api.services.geocoder, search SDK: the real one
 * needs AMap's servers): a road near a reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeRoad {

    private final String name;

    RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
