package com.selvizo.common.model.response;

import java.util.List;

public class CheckOpticalData {

    private List<COPointRes> roomList;
    private FeatureBean feature;
    private int startStop;

    public List<COPointRes> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<COPointRes> roomList) {
        this.roomList = roomList;
    }

    public FeatureBean getFeature() {
        return feature;
    }

    public void setFeature(FeatureBean feature) {
        this.feature = feature;
    }

    public int getStartStop() {
        return startStop;
    }

    public void setStartStop(int startStop) {
        this.startStop = startStop;
    }

    public static class FeatureBean {

        private COPointRes attributes;

        public COPointRes getAttributes() {
            return attributes;
        }

        public void setAttributes(COPointRes attributes) {
            this.attributes = attributes;
        }
    }
}
