/*
 * Holds three strings, terCount, resId and terminalUti, for one record; terCount is text rather
 * than a number, so a caller parses it before any arithmetic and handles null when it is unset.
 */
package com.selvizo.common.model.response;

public class GfqxUtilBean {

    private String terCount;
    private String resId;
    private String terminalUti;

    public String getTerCount() {
        return terCount;
    }

    public void setTerCount(String terCount) {
        this.terCount = terCount;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getTerminalUti() {
        return terminalUti;
    }

    public void setTerminalUti(String terminalUti) {
        this.terminalUti = terminalUti;
    }
}
