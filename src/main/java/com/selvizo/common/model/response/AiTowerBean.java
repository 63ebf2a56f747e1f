/*
 * Holds a result entirely as strings: is_succ, ret_code, ret_message, tower_type and an uploadUrl.
 * Any key that is missing reads as null.
 */
package com.selvizo.common.model.response;

import java.io.Serializable;

public class AiTowerBean implements Serializable{

    /**
     * The success flag is text rather than a boolean, so it is compared as a string, with a
     * null-tolerant comparison since it is null when unset.
     */
    private String is_succ;
    private String ret_code;
    private String ret_message;
    private String tower_type;
    private String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getRet_message() {
        return ret_message;
    }

    public void setRet_message(String ret_message) {
        this.ret_message = ret_message;
    }

    public String getIs_succ() {
        return is_succ;
    }

    public void setIs_succ(String is_succ) {
        this.is_succ = is_succ;
    }

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getTower_type() {
        return tower_type;
    }

    public void setTower_type(String tower_type) {
        this.tower_type = tower_type;
    }
}
