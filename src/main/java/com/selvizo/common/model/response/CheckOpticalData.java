/*
 * Bundles a list of COPointRes rooms, a feature wrapping one COPointRes in attributes, and an int
 * startStop. All are read-only.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class CheckOpticalData {

    private List<COPointRes> roomList;
    private FeatureBean feature;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int startStop;

    public List<COPointRes> getRoomList() {
        return roomList;
    }

    public FeatureBean getFeature() {
        return feature;
    }

    public int getStartStop() {
        return startStop;
    }

    public static class FeatureBean {

        private COPointRes attributes;

        public COPointRes getAttributes() {
            return attributes;
        }
    }
}
