/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.Polygon), which no registry serves: rings, each closed implicitly from its last vertex back to its first. */
package com.esri.core.geometry;

public class Polygon extends MultiPath {

    public Polygon() {
    }
}
