/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.symbol.Symbol), which no registry serves: base of the symbols the map view draws graphics with. */
package com.esri.core.symbol;

public abstract class Symbol {
}
