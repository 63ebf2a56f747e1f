package com.selvizo.common.model.response;

/**
 * Home page counters (api/pub/qryCntInfo) and, in a list, its top notices (api/pub/queryNoticeForTop).
 */
public class MainShowInfo {

    private int toDoNum;
    private int toReadNum;
    private String title;
    private String content;
    private String createTime;

    public int getToDoNum() {
        return toDoNum;
    }

    public int getToReadNum() {
        return toReadNum;
    }

    public String getTitle() {
        return title;
    }
}
