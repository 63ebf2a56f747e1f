/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.Envelope), which no registry serves: an axis-aligned rectangle; the corners are sorted so that min <= max. */
package com.esri.core.geometry;

public class Envelope extends Geometry {

    private double xMin = Double.NaN;
    private double yMin = Double.NaN;
    private double xMax = Double.NaN;
    private double yMax = Double.NaN;

    public Envelope() {
    }

    public Envelope(double xmin, double ymin, double xmax, double ymax) {
        setCoords(xmin, ymin, xmax, ymax);
    }

    public void setCoords(double xmin, double ymin, double xmax, double ymax) {
        this.xMin = Math.min(xmin, xmax);
        this.xMax = Math.max(xmin, xmax);
        this.yMin = Math.min(ymin, ymax);
        this.yMax = Math.max(ymin, ymax);
    }

    public double getXMin() {
        return xMin;
    }

    public double getYMin() {
        return yMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMax() {
        return yMax;
    }

    @Override
    public boolean isEmpty() {
        return Double.isNaN(xMin) || Double.isNaN(yMin) || Double.isNaN(xMax) || Double.isNaN(yMax);
    }

    @Override
    public void queryEnvelope(Envelope env) {
        env.setCoords(xMin, yMin, xMax, yMax);
    }

    @Override
    public String toString() {
        return "Envelope[" + xMin + ", " + yMin + ", " + xMax + ", " + yMax + "]";
    }
}
