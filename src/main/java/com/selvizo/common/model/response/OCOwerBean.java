/*
 * Holds one resource record as seventeen strings and an int choose flag, with only plain getters
 * and setters, so every value is stored and returned exactly as given.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so instances compare by identity. Unlike LayerItem, two
 * beans whose fields are all equal are still separate HashSet entries.
 */
public class OCOwerBean implements Serializable {

    private String stationId;
    /**
     * choose has no initializer, so it is 0 on a new bean and stays 0 on any record filled without
     * setting it, whereas LayerItem's choose starts at 1.
     */
    private int choose;
    private String resTypeId;
    /**
     * resType and resTypeId are stored separately, and setting one never updates the other. The
     * same holds for beginType and beginTypeId, endType and endTypeId, and oprState and
     * oprStateId.
     */
    private String resType;
    private String endType;
    private String oprStateId;
    /**
     * length is kept as text, so any sum or comparison must parse it first, and a null or
     * non-numeric value passes through unchanged.
     */
    private String length;
    private String oprState;
    private String resId;
    private String beginType;
    private String resName;
    private String beginTypeId;
    private String endId;
    private String endTypeId;
    private String regionId;
    /**
     * lockStateId has no text counterpart field, unlike oprStateId, which is paired with oprState.
     */
    private String lockStateId;
    private String resNo;
    private String beginId;


    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getEndType() {
        return endType;
    }

    public void setEndType(String endType) {
        this.endType = endType;
    }

    public String getOprStateId() {
        return oprStateId;
    }

    public void setOprStateId(String oprStateId) {
        this.oprStateId = oprStateId;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getOprState() {
        return oprState;
    }

    public void setOprState(String oprState) {
        this.oprState = oprState;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getBeginType() {
        return beginType;
    }

    public void setBeginType(String beginType) {
        this.beginType = beginType;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getBeginTypeId() {
        return beginTypeId;
    }

    public void setBeginTypeId(String beginTypeId) {
        this.beginTypeId = beginTypeId;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public String getEndTypeId() {
        return endTypeId;
    }

    public void setEndTypeId(String endTypeId) {
        this.endTypeId = endTypeId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getLockStateId() {
        return lockStateId;
    }

    public void setLockStateId(String lockStateId) {
        this.lockStateId = lockStateId;
    }

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    public String getBeginId() {
        return beginId;
    }

    public void setBeginId(String beginId) {
        this.beginId = beginId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
