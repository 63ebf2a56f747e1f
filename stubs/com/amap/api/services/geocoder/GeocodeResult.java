/*
 * Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder, search SDK: the real one
 * needs AMap's servers): the matches of a geocoding query, best first.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
