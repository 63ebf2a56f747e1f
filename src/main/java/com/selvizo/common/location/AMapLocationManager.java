/*
 * Lazily created singleton that gets one successful AMap location fix and broadcasts it. The
 * constructor builds a LocationService on the application context and registers the inner
 * listener. startLocation sets the event code and starts the service with its default option. On
 * error code 0 the listener stores the fix under "location", posts an EventBusEvent carrying the
 * code and the fix, then stops the service. On any error it stops and restarts, so it keeps trying
 * until a fix succeeds. startSingleLocationListener is a separate static path with its own
 * one-shot client.
 */
package com.selvizo.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvizo.common.app.App;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.utils.SpUtils;

public class AMapLocationManager {
    private static AMapLocationManager mInstance = null;
    private LocationService locationService;
    /**
     * Event code stamped on the next posted fix. startLocation() resets it to the default, so a
     * value set through setLOCATIONCODE lasts only until then.
     */
    private int LOCATIONCODE = 1048576;

    public void setLOCATIONCODE(int LOCATIONCODE) {
        this.LOCATIONCODE = LOCATIONCODE;
    }

    /**
     * If this throws, mInstance stays null and the next getInstance call tries again.
     */
    private AMapLocationManager() throws Exception {
        locationService = new LocationService(App.getContext());
        locationService.registerListener(aMapLocationListener);
    }

    public static AMapLocationManager getInstance() throws Exception {
        if (mInstance == null) {
            synchronized (AMapLocationManager.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // building another instance.
                if (mInstance == null) {
                    mInstance = new AMapLocationManager();
                }
            }
        }
        return mInstance;
    }

    public void startLocation() {
        LOCATIONCODE = 1048576;
        locationService.start();
    }

    public void startLocation(int code) {
        LOCATIONCODE = code;
        locationService.start();
    }

    /**
     * Field initializers run before the constructor body, so this is already assigned when the
     * constructor registers it.
     */
    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                // The fix is stored before posting, so subscribers that read "location" from
                // SpUtils see the new value.
                SpUtils.encodeParcelable("location", aMapLocation);
                EventBusEvent event = new EventBusEvent();
                event.code = LOCATIONCODE;
                event.data = aMapLocation;
                EventBusUtils.sendEvent(event);
                // One success ends the run, even though the default option asks for updates every
                // second.
                locationService.stop();
            } else {
                // retry after a failed fix
                locationService.stop();
                // start() re-applies the default option, which re-reads network state. A retry can
                // therefore switch between sensor-only and high-accuracy mode.
                locationService.start();
            }

        }
    };

    /**
     * Each call creates its own client, independent of the singleton, and asks for a single
     * high-accuracy fix with address.
     */
    public static void startSingleLocationListener(Context context, final AMapLocationListener mLocationListener) {
        try {
            final AMapLocationClient mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    try {
                        mLocationListener.onLocationChanged(aMapLocation);
                    } finally {
                        // In finally, so the client is stopped and destroyed after the first
                        // callback, success or error, even if the caller's listener throws.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                    }
                }
            });

            AMapLocationClientOption mOption = new AMapLocationClientOption();
            mOption.setOnceLocation(true);
            mOption.setNeedAddress(true);
            mOption.setOnceLocationLatest(true);
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Failures here, such as client construction, are only printed. The caller's listener
            // is then never called.
            e.printStackTrace();
        }

    }

}
