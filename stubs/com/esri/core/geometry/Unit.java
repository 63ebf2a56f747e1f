/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.Unit), which no registry serves: a unit of measure by well-known id. */
package com.esri.core.geometry;

public abstract class Unit {

    private final int wkid;

    protected Unit(int wkid) {
        this.wkid = wkid;
    }

    public int getID() {
        return wkid;
    }
}
