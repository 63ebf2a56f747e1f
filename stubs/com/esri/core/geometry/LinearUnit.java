/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.LinearUnit), which no registry serves: a length unit by EPSG code, with its size in metres. */
package com.esri.core.geometry;

public class LinearUnit extends Unit {

    public interface Code {
        int METER = 9001;
    }

    private final double metersPerUnit;

    public LinearUnit(int code) {
        if (code == Code.METER) {
            metersPerUnit = 1.0;
        } else {
            throw new IllegalArgumentException("Unsupported linear unit: " + code);
        }
    }

    /** Length of one of this unit in metres. */
    public double getConversionToMeters() {
        return metersPerUnit;
    }
}
