/*
 * Holds a terminal box usage count and its percentage, both as strings, so no arithmetic or
 * formatting is done here.
 */
package com.selvizo.common.model.response;

public class TerminalsUtilizationBean {
    //  终端盒信息使用率 总数/占用数量
    private String terCount;
    //  占用百分比数据
    private  String terminalUti;

    public String getTerCount() {
        return terCount;
    }

    public void setTerCount(String terCount) {
        this.terCount = terCount;
    }

    public String getTerminalUti() {
        return terminalUti;
    }

    public void setTerminalUti(String terminalUti) {
        this.terminalUti = terminalUti;
    }
}
