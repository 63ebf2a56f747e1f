package com.selvizo.gis.portvisible.bean;

/**
 * What the port dialog shows: the state (its name or its id as text), the port's name, id and
 * type, and the name of the device on it.
 */
public class PanelTerminalsDialogBean {
    private String state;
    private String resName;
    private String resId;
    private String type;
    private String subName;

    public PanelTerminalsDialogBean(String state, String resName, String resId, String type, String subName) {
        this.state = state;
        this.resName = resName;
        this.resId = resId;
        this.type = type;
        this.subName = subName;
    }

    public String getState() {
        return state;
    }

    public String getResName() {
        return resName;
    }

    public String getResId() {
        return resId;
    }

    public String getType() {
        return type;
    }

    public String getSubName() {
        return subName;
    }
}
