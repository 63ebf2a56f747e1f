package com.selvizo.common.model.response;

import com.selvizo.common.model.entity.DesignTypeBean;

import java.util.List;

public class DesignGisPipeLineData {

    private List<COPointRes> roomList;
    private List<PipeLineRes> line;
    private COPointRes point;
    private int hasLine;
    private int skip;
    private List<DesignTypeBean.ListBean> supportLine;

    public List<COPointRes> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<COPointRes> roomList) {
        this.roomList = roomList;
    }

    public List<PipeLineRes> getLine() {
        return line;
    }

    public void setLine(List<PipeLineRes> line) {
        this.line = line;
    }

    public COPointRes getPoint() {
        return point;
    }

    public void setPoint(COPointRes point) {
        this.point = point;
    }

    public int getHasLine() {
        return hasLine;
    }

    public void setHasLine(int hasLine) {
        this.hasLine = hasLine;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public List<DesignTypeBean.ListBean> getSupportLine() {
        return supportLine;
    }

    public void setSupportLine(List<DesignTypeBean.ListBean> supportLine) {
        this.supportLine = supportLine;
    }
}
