package com.selvizo.common.config;

/**
 * Codes of the server's response envelope (BaseResponse.code).
 */
public enum HttpResponseCode {

    RESPONSE_OK(200),
    // token missing or unknown
    TOKEN_EXCEPTION(401),
    // token expired
    TOKEN_EXCEPTION1(403),
    // the message is shown in a dialog instead of a toast
    SHOWDIALOG(600);

    private final int code;

    HttpResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
