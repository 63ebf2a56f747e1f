package com.selvizo.common.model.response;

/**
 * Holds order, work-order, step, user and operation-type strings.
 */
public class KwResApplyBean {

    private String orderId;
    private String woId;
    /**
     * The only field with a setter, so callers can change it after the bean is filled.
     */
    private String tacheCode;
    private String userName;
    private String optType;

    public String getOrderId() {
        return orderId;
    }

    public String getWoId() {
        return woId;
    }

    public String getTacheCode() {
        return tacheCode;
    }

    public void setTacheCode(String tacheCode) {
        this.tacheCode = tacheCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getOptType() {
        return optType;
    }
}
