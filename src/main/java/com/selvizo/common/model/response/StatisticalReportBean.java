package com.selvizo.common.model.response;

import java.util.List;

public class StatisticalReportBean {

    private List<String> title;
    private List<List<String>> data;

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
