/*
 * Value-and-text pair; value and text are separate strings.
 */
package com.selvizo.common.model.response;

public class ComboxItem {

    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
