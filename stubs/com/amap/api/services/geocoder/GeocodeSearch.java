/*
 * Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder, search SDK: the real one
 * asks AMap's servers). Queries are answered from the stand-in's gazetteer, and the listener is
 * called later on the main thread, as the SDK does, with AMap's success code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.List;

public class GeocodeSearch {

    private static final int CODE_SUCCESS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(Gazetteer.get().regeocode(query.point, query.radius));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = Gazetteer.get().geocode(query.locationName, query.city);
        GeocodeResult result = new GeocodeResult(found);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }
}
