package com.selvizo.common.model.response;

/**
 * Read-only id and name strings.
 */
public class EqpPortBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
