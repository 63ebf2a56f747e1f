/*
 * Holds one name, set once in the constructor.
 */
package com.selvizo.gis.bean;

public class MenuBean {

    private String name;

    public MenuBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
