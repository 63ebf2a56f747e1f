/*
 * Holds one order record as Serializable strings plus three nested parts: a TacheBean with id,
 * code, name and type, an OrderSpecBean with order, action and object types, and a list of
 * OrderAttrsBean id and value pairs. Dates such as createDate, reqFinDate and stateDate stay as
 * raw strings, so any parsing or comparison happens in callers. Each nested class implements
 * Serializable as well, because serializing the outer object writes these members too, and a
 * non-serializable member would make that write fail.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;
import java.util.List;

public class CorrigendumInfoBean implements Serializable{

    private String stroRela;
    private String woId;
    private String orderId;
    private String domTaskId;
    private OrderSpecBean orderSpec;
    private String orderState;
    private String applyMan;
    private String areaId;
    /**
     * Kept as text in whatever format it was given; comparing two such dates as strings only
     * orders them correctly when that format sorts lexically.
     */
    private String reqFinDate;
    private String createDate;
    private String domTaskType;
    private String createOp;
    private String stateDate;
    private String orderTitle;
    private TacheBean tache;
    private String orderCode;
    /**
     * Null when absent; ids are not deduplicated, so a repeated attr_id appears twice, and a
     * lookup by id must scan the list and decide which entry wins.
     */
    private List<OrderAttrsBean> orderAttrs;

    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public TacheBean getTache() {
        return tache;
    }

    public void setTache(TacheBean tache) {
        this.tache = tache;
    }

    public OrderSpecBean getOrderSpec() {
        return orderSpec;
    }

    public void setOrderSpec(OrderSpecBean orderSpec) {
        this.orderSpec = orderSpec;
    }

    public String getStroRela() {
        return stroRela;
    }

    public void setStroRela(String stroRela) {
        this.stroRela = stroRela;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDomTaskId() {
        return domTaskId;
    }

    public void setDomTaskId(String domTaskId) {
        this.domTaskId = domTaskId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getReqFinDate() {
        return reqFinDate;
    }

    public void setReqFinDate(String reqFinDate) {
        this.reqFinDate = reqFinDate;
    }

    public String getApplyMan() {
        return applyMan;
    }

    public void setApplyMan(String applyMan) {
        this.applyMan = applyMan;
    }

    public String getDomTaskType() {
        return domTaskType;
    }

    public void setDomTaskType(String domTaskType) {
        this.domTaskType = domTaskType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getStateDate() {
        return stateDate;
    }

    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }

    public String getCreateOp() {
        return createOp;
    }

    public void setCreateOp(String createOp) {
        this.createOp = createOp;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<OrderAttrsBean> getOrderAttrs() {
        return orderAttrs;
    }

    public void setOrderAttrs(List<OrderAttrsBean> orderAttrs) {
        this.orderAttrs = orderAttrs;
    }


    /**
     * Nested record for the tache field; its four strings are set independently and any of them
     * may be null.
     */
    public static class TacheBean implements Serializable{

        private String id;
        private String tacheCode;
        private String tacheName;
        private String tacheType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTacheCode() {
            return tacheCode;
        }

        public void setTacheCode(String tacheCode) {
            this.tacheCode = tacheCode;
        }

        public String getTacheName() {
            return tacheName;
        }

        public void setTacheName(String tacheName) {
            this.tacheName = tacheName;
        }

        public String getTacheType() {
            return tacheType;
        }

        public void setTacheType(String tacheType) {
            this.tacheType = tacheType;
        }
    }

    /**
     * One id and value pair of orderAttrs; both sides are strings, so a numeric or date value
     * needs converting by whoever reads it.
     */
    public static class OrderAttrsBean implements Serializable{

        private String attr_id;
        private String attr_val;

        public String getAttr_val() {
            return attr_val;
        }

        public void setAttr_val(String attr_val) {
            this.attr_val = attr_val;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }
    }

    /**
     * Groups three type codes of the order; the outer orderSpec is null when absent, so a chained
     * call such as getOrderSpec().getOrderType() needs a null check first.
     */
    public static class OrderSpecBean implements Serializable {

        private String actType;
        private String orderType;
        private String objType;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getActType() {
            return actType;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public String getObjType() {
            return objType;
        }

        public void setObjType(String objType) {
            this.objType = objType;
        }
    }
}
