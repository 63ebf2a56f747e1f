/*
 * Carries the inputs for an operation on a source section. It holds the section's id and type id,
 * and the region and station it belongs to. It also holds three resources (start, middle and end),
 * each given by number, id and type id, plus a coordinate pair, two part values and the calling
 * app's name. It is a plain holder with no checks, and every accessor passes its field through
 * unchanged. Any rule about which fields are required lives with whoever builds or reads it.
 */
package com.selvizo.common.model.entity;

public class TruncateSectRequest {

    private String regionId;
    private String stationId;
    /**
     * firstPart and secondPart are plain strings with no link to the resource fields in this
     * class.
     */
    private String firstPart;
    private String secondPart;
    private String srcSectId;
    private String srcSectTypeId;
    /**
     * Start, mid and end each use three fields (No, Id and TypeId) that are set independently. A
     * caller naming a resource must fill all three for it.
     */
    private String endResNo;
    private String endResId;
    private String endResTypeId;
    /**
     * Sent as-is; nothing here supplies a default.
     */
    private String appName;
    private String midResNo;
    private String midResId;
    private String midResTypeId;
    /**
     * Coordinates as text, null until set, and not derived from any of the resource fields.
     */
    private String longitude;
    private String latitude;
    private String startResNo;
    private String startResId;
    private String startResTypeId;

    public String getStartResId() {
        return startResId;
    }

    public void setStartResId(String startResId) {
        this.startResId = startResId;
    }

    public String getStartResTypeId() {
        return startResTypeId;
    }

    public void setStartResTypeId(String startResTypeId) {
        this.startResTypeId = startResTypeId;
    }

    public String getStartResNo() {
        return startResNo;
    }

    public void setStartResNo(String startResNo) {
        this.startResNo = startResNo;
    }

    public String getEndResTypeId() {
        return endResTypeId;
    }

    public void setEndResTypeId(String endResTypeId) {
        this.endResTypeId = endResTypeId;
    }

    public String getEndResId() {
        return endResId;
    }

    public void setEndResId(String endResId) {
        this.endResId = endResId;
    }

    public String getEndResNo() {
        return endResNo;
    }

    public void setEndResNo(String endResNo) {
        this.endResNo = endResNo;
    }

    public String getSrcSectTypeId() {
        return srcSectTypeId;
    }

    public void setSrcSectTypeId(String srcSectTypeId) {
        this.srcSectTypeId = srcSectTypeId;
    }

    public String getSrcSectId() {
        return srcSectId;
    }

    public void setSrcSectId(String srcSectId) {
        this.srcSectId = srcSectId;
    }

    public String getFirstPart() {
        return firstPart;
    }

    public void setFirstPart(String firstPart) {
        this.firstPart = firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public void setSecondPart(String secondPart) {
        this.secondPart = secondPart;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMidResTypeId() {
        return midResTypeId;
    }

    public void setMidResTypeId(String midResTypeId) {
        this.midResTypeId = midResTypeId;
    }

    public String getMidResId() {
        return midResId;
    }

    public void setMidResId(String midResId) {
        this.midResId = midResId;
    }

    public String getMidResNo() {
        return midResNo;
    }

    public void setMidResNo(String midResNo) {
        this.midResNo = midResNo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
