/*
 * Holds one device record: its own id, name, number and type, the parent and parent-port details,
 * position and station ids, model id and manufacturer name. Most fields are strings, res_type_id
 * is an int, and six fields are typed Object so they hold whatever value type they were given. No
 * method links or checks fields against one another, and parent and parent-port details are stored
 * flat next to the device's own rather than as a nested object.
 */
package com.selvizo.common.model.response;

public class DeviceInfoBean {

    private String eqp_model_id;
    /**
     * Typed Object: the stored value may be a string, a number, a map or something else depending
     * on how it was filled, so readers check with instanceof before casting, since a cast to
     * String throws ClassCastException when a number is held.
     */
    private Object eqp_type_id;
    private Object installaddress;
    private String manufactor_name;
    /**
     * Also Object, unlike mnt_state_id in COPointRes, which is a String, so a value cannot be
     * copied between the two beans without converting it.
     */
    private Object mnt_state_id;
    private Object network_role_id;
    private Object opr_state_id;
    /**
     * The parent_ fields are flat strings stored beside the device's own; none is required, and
     * one being set says nothing about the others.
     */
    private String parent_code;
    private String parent_id;
    private String parent_name;
    private String parent_port_code;
    private String parent_port_id;
    private String parent_port_name;
    private String posit_id;
    private Object posit_type_id;
    private String res_id;
    private String res_name;
    private String res_no;
    private String res_type;
    /**
     * Primitive int while res_type is a String, so a missing type id reads as 0 and the two are
     * never checked to agree.
     */
    private int res_type_id;
    private String station_id;
    private String parent_spec_id;

    public String getParent_spec_id() {
        return parent_spec_id;
    }

    public void setParent_spec_id(String parent_spec_id) {
        this.parent_spec_id = parent_spec_id;
    }

    public String getEqp_model_id() {
        return eqp_model_id;
    }

    public void setEqp_model_id(String eqp_model_id) {
        this.eqp_model_id = eqp_model_id;
    }

    public Object getEqp_type_id() {
        return eqp_type_id;
    }

    public void setEqp_type_id(Object eqp_type_id) {
        this.eqp_type_id = eqp_type_id;
    }

    public Object getInstalladdress() {
        return installaddress;
    }

    public void setInstalladdress(Object installaddress) {
        this.installaddress = installaddress;
    }

    public String getManufactor_name() {
        return manufactor_name;
    }

    public void setManufactor_name(String manufactor_name) {
        this.manufactor_name = manufactor_name;
    }

    public Object getMnt_state_id() {
        return mnt_state_id;
    }

    public void setMnt_state_id(Object mnt_state_id) {
        this.mnt_state_id = mnt_state_id;
    }

    public Object getNetwork_role_id() {
        return network_role_id;
    }

    public void setNetwork_role_id(Object network_role_id) {
        this.network_role_id = network_role_id;
    }

    public Object getOpr_state_id() {
        return opr_state_id;
    }

    public void setOpr_state_id(Object opr_state_id) {
        this.opr_state_id = opr_state_id;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getParent_port_code() {
        return parent_port_code;
    }

    public void setParent_port_code(String parent_port_code) {
        this.parent_port_code = parent_port_code;
    }

    public String getParent_port_id() {
        return parent_port_id;
    }

    public void setParent_port_id(String parent_port_id) {
        this.parent_port_id = parent_port_id;
    }

    public String getParent_port_name() {
        return parent_port_name;
    }

    public void setParent_port_name(String parent_port_name) {
        this.parent_port_name = parent_port_name;
    }

    public String getPosit_id() {
        return posit_id;
    }

    public void setPosit_id(String posit_id) {
        this.posit_id = posit_id;
    }

    public Object getPosit_type_id() {
        return posit_type_id;
    }

    public void setPosit_type_id(Object posit_type_id) {
        this.posit_type_id = posit_type_id;
    }

    public String getRes_id() {
        return res_id;
    }

    public void setRes_id(String res_id) {
        this.res_id = res_id;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getRes_no() {
        return res_no;
    }

    public void setRes_no(String res_no) {
        this.res_no = res_no;
    }

    public String getRes_type() {
        return res_type;
    }

    public void setRes_type(String res_type) {
        this.res_type = res_type;
    }

    public int getRes_type_id() {
        return res_type_id;
    }

    public void setRes_type_id(int res_type_id) {
        this.res_type_id = res_type_id;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }
}
