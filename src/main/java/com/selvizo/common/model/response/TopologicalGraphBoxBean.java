package com.selvizo.common.model.response;

import java.util.List;

public class TopologicalGraphBoxBean {

    private String facilityId;
    private String facilityName;
    private String colorValue;
    private List<TopologicalGraphItemBean> secondPosMapList;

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

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public List<TopologicalGraphItemBean> getSecondPosMapList() {
        return secondPosMapList;
    }

    public void setSecondPosMapList(List<TopologicalGraphItemBean> secondPosMapList) {
        this.secondPosMapList = secondPosMapList;
    }

    public static class TopologicalGraphItemBean {

        private String secondPosId;
        private String secondPosName;

        public String getSecondPosId() {
            return secondPosId;
        }

        public void setSecondPosId(String secondPosId) {
            this.secondPosId = secondPosId;
        }

        public String getSecondPosName() {
            return secondPosName;
        }

        public void setSecondPosName(String secondPosName) {
            this.secondPosName = secondPosName;
        }
    }
}
