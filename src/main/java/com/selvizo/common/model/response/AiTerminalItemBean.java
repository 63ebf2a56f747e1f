package com.selvizo.common.model.response;

/**
 * Immutable pair of display text and a free flag, both set only by the constructor.
 */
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

    public boolean isFree() {
        return free;
    }
}
