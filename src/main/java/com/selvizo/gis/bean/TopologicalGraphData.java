/*
 * Holds one topology node: address, posId and hierarchy level, an OLT PON list, a second-level
 * list and a single oltPon entry. The constructor stores each argument as given, including list
 * references, and does no checking or copying.
 */
package com.selvizo.gis.bean;

import com.selvizo.common.model.response.TopologicalGraphBean;

import java.util.List;

public class TopologicalGraphData {

    public String address;
    public String posId;
    public int hierarchy;
    public List<TopologicalGraphBean.TopologicalGraphItemBean> oltPonList;
    public List<TopologicalGraphBean.TopologicalGraphSecondItem> secondPosMapList;
    public TopologicalGraphBean.TopologicalGraphItemBean oltPon;

    public TopologicalGraphData(String address, String posId, int hierarchy, List<TopologicalGraphBean.TopologicalGraphItemBean> oltPonList, List<TopologicalGraphBean.TopologicalGraphSecondItem> secondPosMapList, TopologicalGraphBean.TopologicalGraphItemBean oltPon) {
        this.address = address;
        this.posId = posId;
        this.hierarchy = hierarchy;
        this.oltPonList = oltPonList;
        this.secondPosMapList = secondPosMapList;
        this.oltPon = oltPon;
    }



}
