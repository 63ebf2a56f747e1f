package com.selvizo.common.model.response;

import java.util.List;

public class GisAroundByGeomData {

    private List<GisAroundItemBean> list;
    private String x;
    private String y;

    public List<GisAroundItemBean> getList() {
        return list;
    }

    public void setList(List<GisAroundItemBean> list) {
        this.list = list;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
