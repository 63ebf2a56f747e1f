/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.symbol.SimpleLineSymbol), which no registry serves: a solid or dashed line of a colour and width. */
package com.esri.core.symbol;

public class SimpleLineSymbol extends Symbol {

    public enum STYLE {
        SOLID, DASH
    }

    private final int color;
    private final float width;
    private STYLE style = STYLE.SOLID;

    public SimpleLineSymbol(int color, float width) {
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public STYLE getStyle() {
        return style;
    }

    public void setStyle(STYLE style) {
        this.style = style;
    }
}
