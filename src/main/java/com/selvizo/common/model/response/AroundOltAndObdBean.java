/*
 * Read-only record of an id, a name and a specId, all strings.
 */
package com.selvizo.common.model.response;

public class AroundOltAndObdBean {

    private String id;
    private String name;
    private String specId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecId() {
        return specId;
    }
}
