package com.selvizo.common.model.response;

import java.util.List;

/**
 * A list of GisAroundItemBean together with x and y kept as strings.
 */
public class GisAroundByGeomData {

    private List<GisAroundItemBean> list;
    private String x;
    private String y;

    public List<GisAroundItemBean> getList() {
        return list;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
