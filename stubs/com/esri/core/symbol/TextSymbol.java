/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.symbol.TextSymbol), which no registry serves: a text of a size and colour centred on a point. */
package com.esri.core.symbol;

public class TextSymbol extends Symbol {

    private float size;
    private final String text;
    private final int color;

    public TextSymbol(int size, String text, int color) {
        this.size = size;
        this.text = text;
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
