/*
 * Stand-in for AMap location's AMapLocationClient (com.amap.api.location; the served jar keeps its
 * state in statics bound to the first Application of a JVM, so later test applications get no fix,
 * and it asks AMap's servers). It hands on to android.location.LocationManager: GPS for
 * Device_Sensors, the network provider for Battery_Saving, both for Hight_Accuracy; each fix is
 * turned from WGS-84 into AMap's GCJ-02 and passed to the listeners on the main thread.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static boolean privacyAgreed;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                stopLocation();
            }
            AMapLocation fix = new AMapLocation(location);
            double[] gcj = Gcj02.fromWgs84(location.getLatitude(), location.getLongitude());
            fix.setLatitude(gcj[0]);
            fix.setLongitude(gcj[1]);
            fix.setLocationType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                    ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void updatePrivacyAgree(Context context, boolean agree) {
        privacyAgreed = agree;
    }

    /**
     * Ignored here, so only updatePrivacyAgree decides whether a client can be built. The SDK also
     * requires this call to report the policy as shown before its constructor succeeds.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** Like the SDK, it refuses to be built before the user has agreed to the privacy policy. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyAgreed) {
            throw new Exception("the privacy policy has not been agreed (updatePrivacyAgree)");
        }
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation error = new AMapLocation("lbs");
            error.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            error.setErrorInfo("缺少定位权限");
            error.setLocationDetail("定位权限被禁用,请授予应用定位权限");
            // a failed attempt is reported after one interval, as a real attempt would be
            mainHandler.postDelayed(() -> {
                if (started) {
                    deliver(error);
                }
            }, option.getInterval());
            return;
        }
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            boolean wanted = LocationManager.GPS_PROVIDER.equals(provider)
                    ? mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    : mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
            if (wanted && locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
            }
        }
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(deviceListener);
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
