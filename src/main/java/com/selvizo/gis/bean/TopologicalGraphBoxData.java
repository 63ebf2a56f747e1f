/*
 * Holds one box node for the topology tree: address, facility id, hierarchy level, card colour and
 * two item lists. The constructor stores secondPosMapList but leaves list empty, so callers fill
 * list separately. TopologicalGraphBoxAdapter reads list, color, address, facilityId and
 * hierarchy.
 */
package com.selvizo.gis.bean;

import com.selvizo.common.model.response.TopologicalGraphBoxBean;

import java.util.ArrayList;
import java.util.List;

public class TopologicalGraphBoxData {

    public String address;
    public String facilityId;
    public int hierarchy;
    public List<TopologicalGraphBoxBean.TopologicalGraphItemBean> secondPosMapList;
    /**
     * Starts empty rather than null, so the adapter's loop runs with zero labels until entries are
     * added.
     */
    public List<TopologicalGraphItemBean> list = new ArrayList<>();
    public String color;

    public TopologicalGraphBoxData(String address, String facilityId, int hierarchy, List<TopologicalGraphBoxBean.TopologicalGraphItemBean> secondPosMapList, String color) {
        this.address = address;
        this.facilityId = facilityId;
        this.hierarchy = hierarchy;
        this.secondPosMapList = secondPosMapList;
        this.color = color;
    }

    /**
     * The adapter skips items with an empty name and sends posId as the id for "pos" clicks.
     */
    public static class TopologicalGraphItemBean{
        private String name;
        private String posId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosId() {
            return posId;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }
    }

}
