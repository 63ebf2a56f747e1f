package com.selvizo.common.model.response;

/**
 * Read-only id and showType strings.
 */
public class BoxTypeBean {

    private String id;
    private String showType;

    public String getId() {
        return id;
    }

    public String getShowType() {
        return showType;
    }
}
