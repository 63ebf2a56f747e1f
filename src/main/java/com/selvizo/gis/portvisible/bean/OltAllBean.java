/*
 * Pairs the utilization and OLT chassis OkHttp ResponseBody objects in public fields so that one
 * value carries both.
 */
package com.selvizo.gis.portvisible.bean;

import okhttp3.ResponseBody;

public class OltAllBean {


    public ResponseBody utilizationData, oltChassisData;

    public OltAllBean(ResponseBody utilizationData, ResponseBody oltChassisData) {
        this.utilizationData = utilizationData;
        this.oltChassisData = oltChassisData;
    }


}
