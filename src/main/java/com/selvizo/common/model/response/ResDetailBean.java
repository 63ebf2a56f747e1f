/*
 * Holds a code string and its value string, readable only, with no setters.
 */
package com.selvizo.common.model.response;

public class ResDetailBean {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
