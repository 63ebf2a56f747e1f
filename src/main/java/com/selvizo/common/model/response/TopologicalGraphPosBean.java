/*
 * Holds a three-level tree of plain string fields: a facility with a list of first-level items and
 * a separate list of oltPon entries, where each first-level item carries its own list of
 * second-level items. None of the types does any work of its own. Callers fill them through the
 * setters and read them back through the getters. Every field starts as null and no list is
 * created here, so readers must null-check each list before they iterate it.
 */
package com.selvizo.common.model.response;

import java.util.List;

/**
 * Root of the tree. The two lists are independent of each other, and no reference joins an item in
 * firstPosList to an entry in oltPonList.
 */
public class TopologicalGraphPosBean {

    private String facilityId;
    private String facilityName;
    /**
     * Null until set. The getter returns this same list object, so a change made through a
     * returned list also changes this bean.
     */
    private List<TopologicalGraphItemBean> firstPosList;
    private List<TopologicalGraphOltBean> oltPonList;


    public List<TopologicalGraphOltBean> getOltPonList() {
        return oltPonList;
    }

    public void setOltPonList(List<TopologicalGraphOltBean> oltPonList) {
        this.oltPonList = oltPonList;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public List<TopologicalGraphItemBean> getFirstPosList() {
        return firstPosList;
    }

    public void setFirstPosList(List<TopologicalGraphItemBean> firstPosList) {
        this.firstPosList = firstPosList;
    }


    /**
     * One first-level entry. It repeats oltPonId and oltPonName as plain strings, so any tie to an
     * entry in oltPonList has to be made by comparing these values, since no reference is held.
     */
    public static class TopologicalGraphItemBean {
        private String firstPosId;
        private String firstPosName;
        private String oltPonId;
        private String oltPonName;
        /**
         * colorValue is stored as an opaque string. Nothing here parses or checks it, so a
         * malformed value only fails wherever a caller interprets it.
         */
        private String colorValue;
        /**
         * Third level of the tree. Like the root lists, it stays null until a caller sets it, so
         * an item that has no children may carry null rather than an empty list.
         */
        private List<TopologicalGraphSecondItem> secondPosList;

        public String getColorValue() {
            return colorValue;
        }

        public void setColorValue(String colorValue) {
            this.colorValue = colorValue;
        }
        public String getOltPonId() {
            return oltPonId;
        }

        public void setOltPonId(String oltPonId) {
            this.oltPonId = oltPonId;
        }

        public String getFirstPosName() {
            return firstPosName;
        }

        public void setFirstPosName(String firstPosName) {
            this.firstPosName = firstPosName;
        }

        public String getFirstPosId() {
            return firstPosId;
        }

        public void setFirstPosId(String firstPosId) {
            this.firstPosId = firstPosId;
        }

        public String getOltPonName() {
            return oltPonName;
        }

        public void setOltPonName(String oltPonName) {
            this.oltPonName = oltPonName;
        }

        public List<TopologicalGraphSecondItem> getSecondPosList() {
            return secondPosList;
        }

        public void setSecondPosList(List<TopologicalGraphSecondItem> secondPosList) {
            this.secondPosList = secondPosList;
        }
    }

    /**
     * Second-level entry. Its facilityId and facilityName are separate from the root fields of the
     * same names, so one tree can hold different facilities at different levels.
     */
    public static class TopologicalGraphSecondItem {

        private String secondPosId;
        private String secondPosName;
        /**
         * parentPortId and parentPortName are plain strings, and no object reference links them to
         * a port.
         */
        private String parentPortId;
        private String parentPortName;
        private String facilityId;
        private String facilityName;

        private String colorValue;

        public String getColorValue() {
            return colorValue;
        }

        public void setColorValue(String colorValue) {
            this.colorValue = colorValue;
        }
        public String getSecondPosName() {
            return secondPosName;
        }

        public void setSecondPosName(String secondPosName) {
            this.secondPosName = secondPosName;
        }

        public String getSecondPosId() {
            return secondPosId;
        }

        public void setSecondPosId(String secondPosId) {
            this.secondPosId = secondPosId;
        }

        public String getParentPortName() {
            return parentPortName;
        }

        public void setParentPortName(String parentPortName) {
            this.parentPortName = parentPortName;
        }

        public String getFacilityId() {
            return facilityId;
        }

        public void setFacilityId(String facilityId) {
            this.facilityId = facilityId;
        }
        public String getParentPortId() {
            return parentPortId;
        }

        public void setParentPortId(String parentPortId) {
            this.parentPortId = parentPortId;
        }

        public String getFacilityName() {
            return facilityName;
        }

        public void setFacilityName(String facilityName) {
            this.facilityName = facilityName;
        }
    }
    /**
     * Flat entry for oltPonList. It holds the oltPon id/name pair and the olt id/name pair side by
     * side, with no nested list.
     */
    public static class TopologicalGraphOltBean{
        private String oltPonId;
        private String oltPonName;
        private String oltName;
        private String oltId;
        private String colorValue;

        public String getColorValue() {
            return colorValue;
        }

        public void setColorValue(String colorValue) {
            this.colorValue = colorValue;
        }

        public String getOltPonId() {
            return oltPonId;
        }

        public void setOltPonId(String oltPonId) {
            this.oltPonId = oltPonId;
        }

        public String getOltName() {
            return oltName;
        }

        public void setOltName(String oltName) {
            this.oltName = oltName;
        }

        public String getOltId() {
            return oltId;
        }

        public void setOltId(String oltId) {
            this.oltId = oltId;
        }

        public String getOltPonName() {
            return oltPonName;
        }

        public void setOltPonName(String oltPonName) {
            this.oltPonName = oltPonName;
        }
    }
}
