/*
 * Mutable holder of three strings, reportType, startDate and endDate, each with a getter and
 * setter; nothing checks the date format or that the start comes before the end.
 */
package com.selvizo.common.model.response;

public class StatisticalReportParam {

    private String reportType;
    private String startDate;
    private String endDate;

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
