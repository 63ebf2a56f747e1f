/*
 * Holds three strings, cust_name, customer_code and industry, as one record with plain getters and
 * setters and no checks, so an unset field reads as null.
 */
package com.selvizo.common.model.response;

public class BuildingDetailBean {

    private String cust_name;
    private String customer_code;
    private String industry;

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
