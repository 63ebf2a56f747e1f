package com.selvizo.common.model.response;

/**
 * Mutable pair of a url and a desc, both settable.
 */
public class FileBean {

    private String url;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
