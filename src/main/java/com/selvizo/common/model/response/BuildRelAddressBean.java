package com.selvizo.common.model.response;

/**
 * Read-only holder of a single name.
 */
public class BuildRelAddressBean {

    private String name;

    public String getName() {
        return name;
    }
}
