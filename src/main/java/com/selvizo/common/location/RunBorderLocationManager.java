/*
 * Lazily created singleton that tracks location continuously, and unlike AMapLocationManager it
 * does not stop after a fix. startLocation() starts its LocationService with a 5-second
 * high-accuracy option without address lookup. Each update is appended to the static locationLog,
 * overwrites the stored "location" entry and is posted as an EventBusEvent. Errors are only
 * recorded, with no restart. stopLoaction ends updates. startLocation(int) uses the service's
 * default option instead, with a 1-second interval.
 */
package com.selvizo.common.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvizo.common.app.App;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.utils.SpUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class RunBorderLocationManager {
    private static RunBorderLocationManager mInstance = null;
    private LocationService locationService;
    /**
     * Code stamped on posted fixes. startLocation() resets it to the default; startLocation(int)
     * replaces it.
     */
    private int LOCATIONCODE = 1048581;

    public void setLOCATIONCODE(int LOCATIONCODE) {
        this.LOCATIONCODE = LOCATIONCODE;
    }


    // record of received fixes ("lat,lng") and errors ("code:info")
    public static final List<String> locationLog = new ArrayList<>();

    /**
     * Catches construction errors, so getInstance declares no exception.
     */
    private RunBorderLocationManager() {
        try {
            locationService = new LocationService(App.getContext());
            locationService.registerListener(aMapLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RunBorderLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (RunBorderLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new RunBorderLocationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Same settings as LocationService.getTraceOption except for a 5000 ms interval. The static
     * protocol call here also affects every client.
     */
    private AMapLocationClientOption getOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(10000);
        option.setInterval(5 * 1000);
        option.setNeedAddress(false);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        return option;
    }

    AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Each fix is added to locationLog, which is never cleared here. It also overwrites the shared
            // "location" entry and is posted, and the client keeps running.
            if (aMapLocation.getErrorCode() == 0) {
                // Stored as latitude then longitude. For example, 31.2 and 121.5 become
                // "31.2,121.5".
                locationLog.add(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                SpUtils.encodeParcelable("location", aMapLocation);
                EventBusEvent event = new EventBusEvent();
                event.code = LOCATIONCODE;
                // Logs the event code that this fix is posted with.
                KLog.d(LOCATIONCODE);
                event.data = aMapLocation;
                EventBusUtils.sendEvent(event);
            } else {
                // The client is left running, so a later update can still succeed without a
                // restart.
                locationLog.add(aMapLocation.getErrorCode()+":"+aMapLocation.getErrorInfo());
            }
        }
    };

    public void startLocation() {
        LOCATIONCODE = 1048581;
        locationService.start(getOption());
    }

    public void startLocation(int code) {
        LOCATIONCODE = code;
        // Uses the service's default option, a 1-second interval with network-dependent mode, not
        // getOption.
        locationService.start();
    }

    public void stopLoaction() {
        // The client and its listener stay in place, so a later startLocation resumes updates.
        locationService.stop();
    }
}
