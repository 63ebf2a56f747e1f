/*
 * A mutable pair of a color and a state label, shown as one legend row by TerminalTyoeAdapter.
 */
package com.selvizo.gis.portvisible.beannew;

public class TerminalTypeBean {
    /**
     * A resolved color value, because TerminalTyoeAdapter applies it directly as a background
     * color.
     */
    private int color;
    private String typeState;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTypeState() {
        return typeState;
    }

    public void setTypeState(String typeState) {
        this.typeState = typeState;
    }

    public TerminalTypeBean(int color, String typeState) {
        this.color = color;
        this.typeState = typeState;
    }
}
