/*
 * Holds three string ids and two int values as one Serializable object, with plain getters and
 * setters and no checks between fields.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

public class AiParamBean implements Serializable{

    private String resId;
    private String specId;
    /**
     * Primitive int fields default to 0, so an unset interfaceType or index cannot be told apart
     * from an explicit 0.
     */
    private int interfaceType;
    private int index;
    private String superResId;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public int getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSuperResId() {
        return superResId;
    }

    public void setSuperResId(String superResId) {
        this.superResId = superResId;
    }
}
