/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.SpatialReference), which no registry serves: a coordinate system by well-known id; it knows geographic WGS 84 / CGCS2000 (degrees) and Web Mercator, and treats any other id as projected in metres. */
package com.esri.core.geometry;

public class SpatialReference {

    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    /** Coordinates are longitude/latitude degrees on (practically) the WGS 84 ellipsoid. */
    public boolean isGeographic() {
        return wkid == 4326 || wkid == 4490;
    }

    /** Spherical Web Mercator on the WGS 84 major axis, in metres. */
    public boolean isAnyWebMercator() {
        return wkid == 3857 || wkid == 102100 || wkid == 102113 || wkid == 900913;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference[wkid=" + wkid + "]";
    }
}
