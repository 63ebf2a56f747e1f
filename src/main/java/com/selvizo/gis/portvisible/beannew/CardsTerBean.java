package com.selvizo.gis.portvisible.beannew;

import com.selvizo.common.model.response.TerminalsBean;

import java.util.List;

/**
 * One card of a shelf as a row of the port table: its name and its ports.
 */
public class CardsTerBean {
    private String terminalName;
    private List<TerminalsBean.DataBean> rows;

    public CardsTerBean(String terminalName, List<TerminalsBean.DataBean> rows) {
        this.terminalName = terminalName;
        this.rows = rows;
    }

    public List<TerminalsBean.DataBean> getRows() {
        return rows;
    }
}
