/*
 * Holds one point as longitude and latitude strings, with getters only.
 */
package com.selvizo.common.model.entity;

public class DesignLastPoint {

    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
