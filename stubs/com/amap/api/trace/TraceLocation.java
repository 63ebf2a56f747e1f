/*
 * Stand-in for AMap's TraceLocation (com.amap.api.trace, 3dmap SDK, not runnable on a JVM):
 * one recorded fix of a trace.
 */
package com.amap.api.trace;

public class TraceLocation {

    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    private long time;

    public TraceLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Bearing is stored but cannot be read back here; AMap's TraceLocation also has getBearing().
     */
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
