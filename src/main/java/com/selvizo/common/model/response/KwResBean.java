/*
 * Holds one resource record as five independent strings (resId, resTypeId, resName, operationId,
 * note) with plain getters and setters and no defaults.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

/**
 * equals and hashCode are not overridden, so two beans with the same fields still compare unequal
 * and act as distinct keys in a HashMap.
 */
public class KwResBean implements Serializable {

    private String resId;
    private String resTypeId;
    private String resName;

    private String operationId;
    private String note;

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

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
