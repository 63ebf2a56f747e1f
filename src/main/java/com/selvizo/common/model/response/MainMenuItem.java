package com.selvizo.common.model.response;

import com.google.gson.annotations.SerializedName;

public class MainMenuItem {

    private String code;
    private String name;
    /**
     * Icon path relative to the API host; the menu service calls it imgUrl.
     */
    @SerializedName("imgUrl")
    private String img;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
