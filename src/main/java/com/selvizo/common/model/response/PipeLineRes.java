package com.selvizo.common.model.response;

/**
 * One segment of a designed optical cable route; the list of them is sent back as JSON ("listInfo").
 */
public class PipeLineRes {

    private String resid;
    private String resname;
    private String typeid;
}
