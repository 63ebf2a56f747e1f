package com.selvizo.common.model.response;

public class AiTerminalItemBean {

    private String text;
    private boolean free;

    public AiTerminalItemBean(String text, boolean free) {
        this.text = text;
        this.free = free;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
