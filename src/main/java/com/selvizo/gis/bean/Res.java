/*
 * A getter-only holder for a geometry string and its begin and end numbers, all kept as strings.
 */
package com.selvizo.gis.bean;

public class Res {

    private String geometry;
    private String beginNo;
    private String endNo;

    public String getGeometry() {
        return geometry;
    }

    public String getBeginNo() {
        return beginNo;
    }

    public String getEndNo() {
        return endNo;
    }
}
