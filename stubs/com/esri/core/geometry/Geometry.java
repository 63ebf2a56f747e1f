/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.Geometry), which no registry serves: base of the geometries, with their bounding box. */
package com.esri.core.geometry;

public abstract class Geometry {

    /**
     * Fills env with this geometry's bounding box (empty when the geometry is empty).
     */
    public abstract void queryEnvelope(Envelope env);

    public abstract boolean isEmpty();
}
