package com.selvizo.common.model.response;

/**
 * Immutable text with an int flag, both fixed at construction.
 */
public class FlangeItemBean {

    private String text;
    private int flag;

    /**
     * flag: 0 occupied, 1 free.
     */
    public FlangeItemBean(String text, int flag) {
        this.text = text;
        // The value is stored as given; nothing limits it to the two documented values.
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public int getFlag() {
        return flag;
    }
}
