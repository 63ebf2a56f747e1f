/*
 * Plain mutable holder for the parameters of an externally triggered open request. It has one int
 * field, many String fields and no logic beyond getters, setters and toString. ShopUtils reads
 * selected fields and appends them to web page query strings: goQualityTesting, goFgqCapacity and
 * goKwGeneralDetail each use a different subset. Nothing is validated, so any field left unset
 * stays null (or 0 for URLSchemes) and shows up as the text "null" wherever it is concatenated.
 */
package com.selvizo.common.event;

/**
 * description: 外部打开
 */
public class ExternalOpenEvent {
    /**
     * Primitive int, so it reads 0 until set, unlike the String fields, which start as null.
     */
    private int URLSchemes;
    /**
     * resId, resTypeID, systemCode, scenarioCode, staffNO, flNO, flName, area and specailtyID are
     * the nine fields ShopUtils.goQualityTesting appends, in that order, to the quality testing
     * page URL.
     */
    private String resId;
    private String systemCode;
    private String scenarioCode;
    private String staffNO;
    private String flNO;
    private String flName;
    private String area;
    private String specailtyID;
    private String resTypeID;
    /**
     * woId and userId, together with orderId, woDec, parentId, parentPortId, name, addressId and
     * boxName below, make up the query string ShopUtils.goFgqCapacity builds.
     */
    private String woId;
    private String userId;
    private String boxName;
    /**
     * x and y are kept as Strings, so no number format is checked.
     */
    private String x;
    private String y;
    private String systemName;
    private String orderId;
    private String woDec;
    private String parentId;
    private String parentPortId;
    private String name;
    private String addressId;
    /**
     * ShopUtils.goKwGeneralDetail sends this value as the orderId parameter, not orderId itself.
     */
    private String correctionWoNo;

    /**
     * Not included in toString, so it never appears in logged output of this object.
     */
    private String OPEAccount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWoDec() {
        return woDec;
    }

    public void setWoDec(String woDec) {
        this.woDec = woDec;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentPortId() {
        return parentPortId;
    }

    public void setParentPortId(String parentPortId) {
        this.parentPortId = parentPortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getURLSchemes() {
        return URLSchemes;
    }

    public void setURLSchemes(int URLSchemes) {
        this.URLSchemes = URLSchemes;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getScenarioCode() {
        return scenarioCode;
    }

    public void setScenarioCode(String scenarioCode) {
        this.scenarioCode = scenarioCode;
    }

    public String getStaffNO() {
        return staffNO;
    }

    public void setStaffNO(String staffNO) {
        this.staffNO = staffNO;
    }

    public String getFlNO() {
        return flNO;
    }

    public void setFlNO(String flNO) {
        this.flNO = flNO;
    }

    public String getFlName() {
        return flName;
    }

    public void setFlName(String flName) {
        this.flName = flName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSpecailtyID() {
        return specailtyID;
    }

    public void setSpecailtyID(String specailtyID) {
        this.specailtyID = specailtyID;
    }

    public String getResTypeID() {
        return resTypeID;
    }

    public void setResTypeID(String resTypeID) {
        this.resTypeID = resTypeID;
    }

    @Override
    public String toString() {
        // Lists every field except correctionWoNo and OPEAccount; a null String prints as 'null'
        // inside the quotes, e.g. resId='null'.
        return "ExternalOpenEvent{" +
                "URLSchemes=" + URLSchemes +
                ", resId='" + resId + '\'' +
                ", systemCode='" + systemCode + '\'' +
                ", scenarioCode='" + scenarioCode + '\'' +
                ", staffNO='" + staffNO + '\'' +
                ", flNO='" + flNO + '\'' +
                ", flName='" + flName + '\'' +
                ", area='" + area + '\'' +
                ", specailtyID='" + specailtyID + '\'' +
                ", resTypeID='" + resTypeID + '\'' +
                ", woId='" + woId + '\'' +
                ", userId='" + userId + '\'' +
                ", boxName='" + boxName + '\'' +
                ", x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", systemName='" + systemName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", woDec='" + woDec + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentPortId='" + parentPortId + '\'' +
                ", name='" + name + '\'' +
                ", addressId='" + addressId + '\'' +
                '}';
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

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getCorrectionWoNo() {
        return correctionWoNo;
    }

    public void setCorrectionWoNo(String correctionWoNo) {
        this.correctionWoNo = correctionWoNo;
    }

    public String getOPEAccount() {
        return OPEAccount;
    }

    public void setOPEAccount(String OPEAccount) {
        this.OPEAccount = OPEAccount;
    }
}
