package com.selvizo.common.model.response;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class AiFlangeBean implements Serializable {

    private JsonObject result;
    private String code;

    public JsonObject getResult() {
        return result;
    }

    public void setResult(JsonObject result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
