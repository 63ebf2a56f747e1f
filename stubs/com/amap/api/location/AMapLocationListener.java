/*
 * Stand-in for AMap location's AMapLocationListener (com.amap.api.location; the served jar keeps its
 * state in statics bound to the first Application of a JVM and asks AMap's servers): receives fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
