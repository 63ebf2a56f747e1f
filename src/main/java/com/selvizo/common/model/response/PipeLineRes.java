package com.selvizo.common.model.response;

/**
 * One segment of a designed optical cable route; the list of them is sent back as JSON ("listInfo").
 */
public class PipeLineRes {

    private String resid;
    private String resname;
    private String typeid;

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getResname() {
        return resname;
    }

    public void setResname(String resname) {
        this.resname = resname;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
