/*
 * Stand-in for AMap search's RegeocodeResult (com.amap.api.services.geocoder, search SDK: the real
 * one needs AMap's servers): the answer to a reverse-geocoding query.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
