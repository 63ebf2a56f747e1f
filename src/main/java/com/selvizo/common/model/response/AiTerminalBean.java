/*
 * Holds a message and code together with a result kept as a raw Gson JsonObject, plus two strings,
 * uploadUrl and saveId, that sit beside those fields.
 */
package com.selvizo.common.model.response;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class AiTerminalBean implements Serializable {

    private String msg;
    /**
     * Kept as an untyped JsonObject, so callers read members by key and check for null and type
     * themselves instead of relying on a fixed bean shape.
     */
    private JsonObject result;
    private String code;
    private String uploadUrl;
    private String saveId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    public String getSaveId() {
        return saveId;
    }

    public void setSaveId(String saveId) {
        this.saveId = saveId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
