package com.selvizo.common.model.response;

import java.util.List;

/**
 * Groups two separate lists of GisAroundItemBean, cableList and headList, each of which may be
 * null.
 */
public class CableBean {

    private List<GisAroundItemBean> cableList;
    private List<GisAroundItemBean> headList;

    public List<GisAroundItemBean> getCableList() {
        return cableList;
    }

    public List<GisAroundItemBean> getHeadList() {
        return headList;
    }
}
