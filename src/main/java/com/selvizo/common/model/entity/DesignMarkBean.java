/*
 * Marker record for a design resource, filled from JSON by Gson. It keeps both uppercase and
 * lowercase copies of the resource fields, so a value lands in one of them whichever key style the
 * JSON uses. It also holds a layerIndex. Every accessor passes its field through unchanged.
 */
package com.selvizo.common.model.entity;

import com.google.gson.annotations.SerializedName;

public class DesignMarkBean {

    private String latitude;
    @SerializedName("RESNAME")
    private String rESNAME;
    @SerializedName("RESTYPEID")
    private String rESTYPEID;
    private String restypename;
    private String restypeid;
    private String longitude;
    private String resname;
    private String resid;
    @SerializedName("RESID")
    private String rESID;
    /**
     * The key "WOID" fills wOID, read by getWOID, while "woid" fills woid, read by getWoid.
     */
    @SerializedName("WOID")
    private String wOID;
    @SerializedName("RESTYPENAME")
    private String rESTYPENAME;

    public int getLayerIndex() {
        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    /**
     * A primitive int with no annotation: it stays 0 unless the JSON has a layerIndex key or
     * setLayerIndex is called.
     */
    private int layerIndex;
    private String woid;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRESTYPEID() {
        return rESTYPEID;
    }

    public void setRESTYPEID(String rESTYPEID) {
        this.rESTYPEID = rESTYPEID;
    }

    public String getWoid() {
        return woid;
    }

    public void setWoid(String woid) {
        this.woid = woid;
    }

    public String getRESNAME() {
        return rESNAME;
    }

    public void setRESNAME(String rESNAME) {
        this.rESNAME = rESNAME;
    }

    public String getRestypeid() {
        return restypeid;
    }

    public void setRestypeid(String restypeid) {
        this.restypeid = restypeid;
    }

    public String getWOID() {
        return wOID;
    }

    public void setWOID(String wOID) {
        this.wOID = wOID;
    }

    public String getRESTYPENAME() {
        return rESTYPENAME;
    }

    public void setRESTYPENAME(String rESTYPENAME) {
        this.rESTYPENAME = rESTYPENAME;
    }

    public String getResname() {
        return resname;
    }

    public void setResname(String resname) {
        this.resname = resname;
    }

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getRESID() {
        return rESID;
    }

    public void setRESID(String rESID) {
        this.rESID = rESID;
    }

    public String getRestypename() {
        return restypename;
    }

    public void setRestypename(String restypename) {
        this.restypename = restypename;
    }
}
