/*
 * Wraps one AMapLocationClient. It records privacy consent and notice, creates the client, and
 * lets callers set its listener, apply an option, and start or stop it. start() applies a shared
 * default option and re-picks sensor-only or high-accuracy mode from current network state on each
 * call. start(option) applies the caller's option instead. The constructor, start and stop hold
 * objLock so they don't interleave on one instance; the listener methods and isStart take no lock.
 * If client creation throws, the error is printed and client stays null, and start and stop then
 * do nothing.
 */
package com.selvizo.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvizo.common.app.App;
import com.selvizo.common.utils.NetworkUtil;

public class LocationService {
    private AMapLocationClient client = null;
    private AMapLocationClientOption mOption;
    private AMapLocationClientOption DIYoption;

    /**
     * Per-instance lock. It is assigned by its initializer before the constructor body runs, so
     * the constructor can lock on it.
     */
    private Object objLock = new Object();

    public LocationService(Context locationContext) throws Exception {
        synchronized (objLock) {
            if (client == null) {
                try {
                    //privacy policy agreed
                    AMapLocationClient.updatePrivacyAgree(locationContext, true);
                    //privacy policy shown and contains the location notice
                    AMapLocationClient.updatePrivacyShow(locationContext, true, true);
                    // The two consent calls above run before the client is constructed, the order
                    // the AMap SDK expects.
                    client = new AMapLocationClient(locationContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean registerListener(AMapLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            // Returns true only for a non-null listener. A null argument leaves the client's
            // current listener in place and returns false.
            client.setLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(AMapLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Default option; uses device sensors only when there is no network.
     */
    public AMapLocationClientOption getDefaultLocationClientOption() {
        // Built once and reused. It uses a 1000 ms interval, GPS first, and address lookup.
        if (mOption == null) {
            mOption = new AMapLocationClientOption();
            mOption.setNeedAddress(true);
            mOption.setGpsFirst(true);
            mOption.setInterval(1000);
        }
        // The mode is re-checked on every call because connectivity can change between starts.
        // Offline gives Device_Sensors; online gives Hight_Accuracy.
        if(!NetworkUtil.isNetConnected(App.getContext())){
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }else{
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        return mOption;
    }

    /**
     * Returns a fresh option each time, with 3-second continuous updates, a 10-second HTTP
     * timeout, no address, no cache and Wi-Fi scanning on.
     */
    public AMapLocationClientOption getTraceOption() {

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(10000);
        option.setInterval(3*1000);
        option.setNeedAddress(false);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so this call changes the protocol for every client in the
        // process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        return option;
    }

    public void start() {
        synchronized (objLock) {
            if (client != null) {
                // The option is set before startLocation so this run uses it.
                client.setLocationOption(getDefaultLocationClientOption());
                client.startLocation();
            }
        }
    }

    public void start(AMapLocationClientOption option) {
        synchronized (objLock) {
            if (client != null) {
                client.setLocationOption(option);
                client.startLocation();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null) {
                client.stopLocation();
            }
        }
    }

    /**
     * Reads client without the lock.
     */
    public boolean isStart() {
        return client.isStarted();
    }
}
