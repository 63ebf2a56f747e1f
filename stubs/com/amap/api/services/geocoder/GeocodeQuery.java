/*
 * Stand-in for AMap search's GeocodeQuery (com.amap.api.services.geocoder, search SDK: the real one
 * needs AMap's servers): an address or place name to look up, within a city (name, city code or
 * adcode; empty for anywhere).
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
