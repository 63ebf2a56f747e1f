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

    public void setToDoNum(int toDoNum) {
        this.toDoNum = toDoNum;
    }

    public int getToReadNum() {
        return toReadNum;
    }

    public void setToReadNum(int toReadNum) {
        this.toReadNum = toReadNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
