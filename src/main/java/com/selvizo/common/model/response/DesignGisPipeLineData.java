package com.selvizo.common.model.response;

import com.selvizo.common.model.entity.DesignTypeBean;

import java.util.List;

/**
 * Bundles rooms, pipe lines, a single point, two int flags and a list of supported
 * DesignTypeBean.ListBean items.
 */
public class DesignGisPipeLineData {

    private List<COPointRes> roomList;
    private List<PipeLineRes> line;
    private COPointRes point;
    /**
     * Ints rather than booleans; both read 0 when never set.
     */
    private int hasLine;
    private int skip;
    /**
     * Uses the outer DesignTypeBean.ListBean, not ConditionBean's lighter option type.
     */
    private List<DesignTypeBean.ListBean> supportLine;

    public List<COPointRes> getRoomList() {
        return roomList;
    }

    public List<PipeLineRes> getLine() {
        return line;
    }

    public COPointRes getPoint() {
        return point;
    }

    public int getHasLine() {
        return hasLine;
    }

    public int getSkip() {
        return skip;
    }

    public List<DesignTypeBean.ListBean> getSupportLine() {
        return supportLine;
    }
}
