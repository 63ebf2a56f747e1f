/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.Polyline), which no registry serves: open paths of line segments. */
package com.esri.core.geometry;

public class Polyline extends MultiPath {

    public Polyline() {
    }
}
