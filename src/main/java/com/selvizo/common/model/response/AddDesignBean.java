/*
 * Carries one placed resource as eight plain strings, including its id, number, name and type id
 * and an x and y position. No field is validated or converted, so any field left unset reads as
 * null.
 */
package com.selvizo.common.model.response;

public class AddDesignBean {

    private String resId;
    /**
     * The coordinates are strings rather than numbers, so a value like 12.5 must be parsed by the
     * caller, and a malformed one only fails at that point.
     */
    private String x;
    private String y;
    private String resName;
    private String resTypeId;
    private String resObjectId;
    private String woId;
    private String resNo;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getResObjectId() {
        return resObjectId;
    }

    public void setResObjectId(String resObjectId) {
        this.resObjectId = resObjectId;
    }

    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }
}
