package com.selvizo.common.http.response;

/**
 * The server's envelope around every answer: code (see HttpResponseCode), msg and data.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
