/*
 * Carries two string values, range1 and range2, exposed read-only with no conversion or checks.
 */
package com.selvizo.common.model.response;

public class QueryColorRangeBean {

    private String range1;
    private String range2;

    public String getRange1() {
        return range1;
    }

    public String getRange2() {
        return range2;
    }
}
