/*
 * Holds one design resource or work-order record as plain mutable state with no logic. It carries
 * resource identity and names, coordinates, project and order details and a workflow stage. Each
 * getter returns its own field and each setter stores into it unchanged. It implements
 * Serializable, so instances can be put in an Intent, a Bundle or any Java object stream as long
 * as every field stays serializable, which all the current String and int fields are.
 */
package com.selvizo.common.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing a field therefore changes that id, and bytes written under the earlier shape no longer
 * read back.
 */
public class DesignBean implements Serializable {

    /**
     * restypeid and resTypeId are separate fields, and so are resid and resId. Setting one never
     * updates the other, so callers must read back the same spelling they wrote.
     */
    private String restypeid;
    private String resid;
    private String kwOrderId; // 工单编码

    private String resname;
    private String restypename;
    /**
     * Coordinates are kept as text and are null until set; callers parse them before doing any
     * arithmetic.
     */
    private String latitude;
    private String longitude;
    private String resId;
    private String resTypeId;
    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    private int chooseDesign;

    /**
     * Field-based serializers use these underscored names as keys, so renaming a field changes its
     * key.
     */
    private String design_person_id;
    private String project_id;
    private String apply_man;
    private String project_name;
    private String req_fin_date;
    private String order_name;

    /**
     * State and the date fields are plain strings; nothing here checks their format.
     */
    private String state;
    private String create_date;
    private String wo_id;
    private String region_id;
    private String region_name;
    private String tache_code;
    private String tache_name;

    private String rn;

    public String getKwOrderId() {
        return kwOrderId;
    }

    public void setKwOrderId(String kwOrderId) {
        this.kwOrderId = kwOrderId;
    }

    public String getRestypeid() {
        return restypeid;
    }

    public void setRestypeid(String restypeid) {
        this.restypeid = restypeid;
    }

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

    public String getRestypename() {
        return restypename;
    }

    public void setRestypename(String restypename) {
        this.restypename = restypename;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getChooseDesign() {
        return chooseDesign;
    }

    public void setChooseDesign(int chooseDesign) {
        this.chooseDesign = chooseDesign;
    }

    /**
     * Reads resId, not resid; the two are filled independently.
     */
    public String getResId() {
        return resId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getDesign_person_id() {
        return design_person_id;
    }

    public void setDesign_person_id(String design_person_id) {
        this.design_person_id = design_person_id;
    }

    public String getApply_man() {
        return apply_man;
    }

    public void setApply_man(String apply_man) {
        this.apply_man = apply_man;
    }

    public String getReq_fin_date() {
        return req_fin_date;
    }

    public void setReq_fin_date(String req_fin_date) {
        this.req_fin_date = req_fin_date;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTache_code() {
        return tache_code;
    }

    public void setTache_code(String tache_code) {
        this.tache_code = tache_code;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getWo_id() {
        return wo_id;
    }

    public void setWo_id(String wo_id) {
        this.wo_id = wo_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getTache_name() {
        return tache_name;
    }

    public void setTache_name(String tache_name) {
        this.tache_name = tache_name;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }
}
