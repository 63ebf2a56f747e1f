/*
 * Holds a single id string, readable through getId, with no setter.
 */
package com.selvizo.common.model.response;

public class UploadImgItem {

    private String id;

    public String getId() {
        return id;
    }
}
