/*
 * Wraps the AMap geocoding service in two asynchronous helpers. geo turns an address and city into
 * a coordinate, and reGeo turns a coordinate into a formatted address. Each call builds its own
 * GeocodeSearch, registers a one-off listener and starts the query. The caller's listener is
 * invoked only on success, so on failure the caller receives no callback at all.
 */
package com.selvizo.gis.utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.socks.library.KLog;

public class GeoUtil {

    /**
     * Coordinate type passed with every reverse-geocode query so that the service reads the
     * latitude and longitude in that system.
     */
    private static final String LatLonType = "autonavi";
    /**
     * Search radius used by the short reGeo overload, handed unchanged to RegeocodeQuery.
     */
    private static final int DEFAULT_REVERSE_RADIUS = 200;

    public interface GeoListener {
        void onGeocodeSearched(GeocodeAddress geocodeAddress, double latitude, double longitude);
    }

    public interface RegeoListener {
        void onRegeocodeSearched(RegeocodeAddress regeocodeResult, String regeoDes);
    }


    public static void geo(Context context, String address, String city, GeoListener listener) {
        GeocodeSearch geocoderSearch = null;
        try {
            // If constructing the search client throws, the trace is printed and the method
            // returns before any query starts, so the listener is never called.
            geocoderSearch = new GeocodeSearch(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        GeocodeQuery query = new GeocodeQuery(address, city);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
                // Any result code other than 1000, a missing listener or an empty address list is
                // logged and dropped without notifying the caller.
                if (code != 1000 || listener == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().size() <= 0) {
                    KLog.d("geo error code : " + code);
                    return;
                }

                // Only the first match is reported, even when the service returns several
                // candidate addresses.
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
                listener.onGeocodeSearched(geocodeAddress, latLonPoint.getLatitude(), latLonPoint.getLongitude());
            }
        });
        // The result arrives later on the listener registered above, so the method returns before
        // geocoding finishes.
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    public static void reGeo(Context context, double latitude, double longitude, RegeoListener listener) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        reGeo(context, latLonPoint, DEFAULT_REVERSE_RADIUS, listener);
    }

    public static void reGeo(Context context, LatLonPoint latLonPoint, int range, RegeoListener listener) {
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, range, LatLonType);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                if (code != 1000 || listener == null || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    KLog.d("regeo error code : " + code);
                    return;
                }
                // The formatted address string is passed alongside the full RegeocodeAddress so
                // callers that only need display text do not have to unpack it.
                listener.onRegeocodeSearched(regeocodeResult.getRegeocodeAddress(), regeocodeResult.getRegeocodeAddress().getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

            }
        });
        geocoderSearch.getFromLocationAsyn(query);
    }
}
