package com.selvizo.gis.portvisible.beannew;

import androidx.annotation.ColorRes;

/**
 * One port state: its id, the colour resource it is drawn in and its name.
 */
public class PortStateInfo {
    private int num;
    @ColorRes
    private int color;
    private String stateName;

    public PortStateInfo(int num, @ColorRes int color, String stateName) {
        this.num = num;
        this.color = color;
        this.stateName = stateName;
    }

    public int getNum() {
        return num;
    }

    @ColorRes
    public int getColor() {
        return color;
    }

    public String getStateName() {
        return stateName;
    }
}
