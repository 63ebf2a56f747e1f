/*
 * Bundles the conditions of a map search around a point. These are coordinates x and y, a
 * distance, keyword and type filters, a result limit and a geometry kind. It also carries ids of
 * the resource, line, order and work order the search is tied to, and flags for design, modify and
 * fault states. It is Serializable, so it can travel between screens in an Intent or Bundle, and
 * it has no logic beyond its accessors. Some fields are declared between methods, which has no
 * effect in Java.
 */
package com.selvizo.common.model.entity;

import java.io.Serializable;

public class SearchGisPerimeterEntity implements Serializable {
    private String typeName;
    private String keyword;
    /**
     * x, y and distance are strings; nothing here parses or range-checks them.
     */
    private String x;
    private String y;
    private String distance;
    private String type;

    private String resId;
    private String regionId;
    private String resTypeId;
    private String resNo;
    private String orderId;
    private String lineId;
    private String lineTypeId;
    private String woId;
    private String resName;
    /**
     * The field isDesign is exposed as isDesign() and setDesign. Bean-style introspection
     * therefore sees a property named design, while field-based serializers use the name isDesign.
     * isFault follows the same pattern.
     */
    private boolean isDesign;
    /**
     * resTypeId2 and resId2 form a second, independent resource pair; setting resTypeId or resId
     * leaves them untouched.
     */
    private String resTypeId2;

    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public boolean isDesign() {
        return isDesign;
    }

    public void setDesign(boolean design) {
        isDesign = design;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    /**
     * A primitive boolean, so it is false until setCanModify is called.
     */
    private boolean canModify;
    private String resId2;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineTypeId() {
        return lineTypeId;
    }

    public void setLineTypeId(String lineTypeId) {
        this.lineTypeId = lineTypeId;
    }

    public String getResNo() {
        return resNo;
    }

    public void setResNo(String resNo) {
        this.resNo = resNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String state;//查询条件的类型

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Kept as a String and null when unset; callers convert it before using it as a count.
     */
    private String limit;

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    private String geometry;//几何类型
    private boolean isFault;

    public boolean isFault() {
        return isFault;
    }

    public void setFault(boolean fault) {
        isFault = fault;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResTypeId2() {
        return resTypeId2;
    }

    public void setResTypeId2(String resTypeId2) {
        this.resTypeId2 = resTypeId2;
    }

    public String getResId2() {
        return resId2;
    }

    public void setResId2(String resId2) {
        this.resId2 = resId2;
    }
}
