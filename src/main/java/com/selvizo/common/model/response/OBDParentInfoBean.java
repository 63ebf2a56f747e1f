/*
 * Parent-port details of an OBD: port id, port name, parent name and split. All are strings and
 * Serializable.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

public class OBDParentInfoBean implements Serializable {

    private String pportid;
    private String pportname;
    private String pname;
    /**
     * The only field without a setter, so it keeps whatever value the bean was filled with.
     */
    private String split;

    public String getPportid() {
        return pportid;
    }

    public void setPportid(String pportid) {
        this.pportid = pportid;
    }

    public String getPportname() {
        return pportname;
    }

    public void setPportname(String pportname) {
        this.pportname = pportname;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getSplit() {
        return split;
    }
}
