/*
 * Mutable id-and-name pair with an empty constructor and one that sets both fields.
 */
package com.selvizo.common.model.response;

public class NetLevelBean {

    private String id;
    private String name;

    /**
     * Declaring the two-argument constructor removes Java's implicit no-argument one, so this
     * restores creation with no values.
     */
    public NetLevelBean() {
    }

    public NetLevelBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
