/*
 * A plain holder with no logic: every field is a String or a list of Strings, null until its
 * setter runs, and each getter returns exactly what was last set. Nothing is checked or converted,
 * so empty or malformed values pass through unchanged.
 */
package cn.com.ixvodor.extapi.template;

import java.util.List;

/**
 * One Print record of the label XML, as XmlUtil reads it. textList and namelist are index-aligned
 * (text and name of each Text tag); codeList holds every Code/QRCode in order.
 */
public class PrintInfo {

    /**
     * Fields may be set in any order, and a record with only some of them set is valid to this
     * class.
     */
    private String entityTypeId;
    private String code;
    private String accout;
    private String time;
    private String sn;
    private String fr;
    private String to;
    private String customName;
    private String serviceLevel;
    private String bizSecurityLv;
    private String product;
    /**
     * bandWidth and bandwidth are separate fields with their own accessors; setting one leaves the
     * other unchanged.
     */
    private String bandWidth;
    private String bandwidth;
    private String serviceId;
    private String cityA;
    private String cityZ;
    private String circuitCode;
    /**
     * The setters store the given list itself, not a copy, so later changes by the caller show
     * through the getters.
     */
    private List<String> textList;
    private List<String> namelist;
    private List<String> codeList;

    /**
     * Each getter and setter pair below reads and writes the one field of the same name.
     */
    public String getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAccout() {
        return accout;
    }

    public void setAccout(String accout) {
        this.accout = accout;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getBizSecurityLv() {
        return bizSecurityLv;
    }

    public void setBizSecurityLv(String bizSecurityLv) {
        this.bizSecurityLv = bizSecurityLv;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getCityA() {
        return cityA;
    }

    public void setCityA(String cityA) {
        this.cityA = cityA;
    }

    public String getCityZ() {
        return cityZ;
    }

    public void setCityZ(String cityZ) {
        this.cityZ = cityZ;
    }

    public String getCircuitCode() {
        return circuitCode;
    }

    public void setCircuitCode(String circuitCode) {
        this.circuitCode = circuitCode;
    }

    /**
     * Returns the stored list itself; a caller that changes it changes this record.
     */
    public List<String> getTextList() {
        return textList;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    /**
     * Read with getTextList by index; the two sizes are not checked against each other.
     */
    public List<String> getNamelist() {
        return namelist;
    }

    public void setNamelist(List<String> namelist) {
        this.namelist = namelist;
    }

    /**
     * Null when no list was set, rather than empty.
     */
    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }
}
