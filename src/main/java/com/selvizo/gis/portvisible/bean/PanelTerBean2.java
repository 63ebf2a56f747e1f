/*
 * Pairs a terminal name with a list of OltChassisBean port entries through unchecked setters. The
 * list is held and returned by reference, so changes made through either the caller's list or
 * getRows show in both.
 */
package com.selvizo.gis.portvisible.bean;

import java.util.List;

public class PanelTerBean2 {
    private String terminalName;
    private List<OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean> rows;

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public List<OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean> getRows() {
        return rows;
    }

    public void setRows(List<OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean> rows) {
        this.rows = rows;
    }
}
