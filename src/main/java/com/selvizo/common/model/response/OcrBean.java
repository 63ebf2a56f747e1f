package com.selvizo.common.model.response;

/**
 * Read-only int code paired with a message string.
 */
public class OcrBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
