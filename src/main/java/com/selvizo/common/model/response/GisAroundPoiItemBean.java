package com.selvizo.common.model.response;

/**
 * Read-only POI record with a name and x and y strings.
 */
public class GisAroundPoiItemBean {

    private String name;
    private String x;
    private String y;

    public String getName() {
        return name;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
