package com.brabevia.kmlib.kmprintsdk.entity;

/**
 * A name and its value, as in a label type's conditions.
 */
public class PropCell {
    private final String name;
    private final String value;

    public PropCell(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
