/*
 * Same shape as AiFlangeBean: an untyped Gson JsonObject result and a code string.
 */
package com.selvizo.common.model.response;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class AiProcessComplianceBean implements Serializable {

    private JsonObject result;
    private String code;

    public JsonObject getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
