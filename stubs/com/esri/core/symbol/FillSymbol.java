/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.symbol.FillSymbol), which no registry serves: a fill colour (with settable alpha) and an optional outline. */
package com.esri.core.symbol;

public abstract class FillSymbol extends Symbol {

    private int color;
    private SimpleLineSymbol outline;

    protected FillSymbol(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Alpha of the fill, 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        color = (alpha & 0xFF) << 24 | (color & 0x00FFFFFF);
    }

    public void setOutline(SimpleLineSymbol outline) {
        this.outline = outline;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }
}
