/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.symbol.SimpleFillSymbol), which no registry serves: a plain colour fill. */
package com.esri.core.symbol;

public class SimpleFillSymbol extends FillSymbol {

    public enum STYLE {
        SOLID
    }

    public SimpleFillSymbol(int color) {
        super(color);
    }

    public SimpleFillSymbol(int color, STYLE style) {
        super(color);
    }
}
