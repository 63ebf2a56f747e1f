/*
 * Holds a title list of strings and data as a list of string lists, a row-by-row grid of strings.
 */
package com.selvizo.common.model.response;

import java.util.List;

public class StatisticalReportBean {

    private List<String> title;
    private List<List<String>> data;

    public List<String> getTitle() {
        return title;
    }

    public List<List<String>> getData() {
        return data;
    }
}
