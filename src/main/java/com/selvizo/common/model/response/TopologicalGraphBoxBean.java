/*
 * Groups a facility's id, name and colorValue string with secondPosMapList, a list of
 * TopologicalGraphItemBean entries that each pair a secondPosId with a secondPosName. All members
 * are read-only here, and no method parses colorValue or guards the list against null.
 */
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

    public String getFacilityName() {
        return facilityName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public List<TopologicalGraphItemBean> getSecondPosMapList() {
        return secondPosMapList;
    }

    public static class TopologicalGraphItemBean {

        private String secondPosId;
        private String secondPosName;

        public String getSecondPosId() {
            return secondPosId;
        }

        public String getSecondPosName() {
            return secondPosName;
        }
    }
}
