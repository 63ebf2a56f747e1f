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

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
