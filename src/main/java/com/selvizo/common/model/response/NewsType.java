package com.selvizo.common.model.response;

/**
 * A news type; the news tab shows one tab per type, labelled with its name.
 */
public class NewsType {

    private String name;

    public String getName() {
        return name;
    }
}
