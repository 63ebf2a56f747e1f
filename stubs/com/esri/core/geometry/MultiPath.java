/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.MultiPath), which no registry serves: vertices grouped into paths, the common part of Polyline and Polygon. */
package com.esri.core.geometry;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiPath extends Geometry {

    private final List<double[]> points = new ArrayList<>();
    /** Index of the first vertex of each path. */
    private final List<Integer> pathStarts = new ArrayList<>();

    public void startPath(Point point) {
        startPath(point.getX(), point.getY());
    }

    public void startPath(double x, double y) {
        pathStarts.add(points.size());
        points.add(new double[]{x, y});
    }

    public void lineTo(Point point) {
        lineTo(point.getX(), point.getY());
    }

    public void lineTo(double x, double y) {
        if (pathStarts.isEmpty()) {
            throw new IllegalStateException("lineTo before startPath");
        }
        points.add(new double[]{x, y});
    }

    public int getPointCount() {
        return points.size();
    }

    public Point getPoint(int index) {
        double[] p = points.get(index);
        return new Point(p[0], p[1]);
    }

    public int getPathCount() {
        return pathStarts.size();
    }

    public int getPathStart(int pathIndex) {
        return pathStarts.get(pathIndex);
    }

    /** One past the last vertex of the path. */
    public int getPathEnd(int pathIndex) {
        return pathIndex + 1 < pathStarts.size() ? pathStarts.get(pathIndex + 1) : points.size();
    }

    @Override
    public boolean isEmpty() {
        return points.isEmpty();
    }

    @Override
    public void queryEnvelope(Envelope env) {
        if (points.isEmpty()) {
            env.setCoords(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
            return;
        }
        double xmin = Double.POSITIVE_INFINITY, ymin = Double.POSITIVE_INFINITY;
        double xmax = Double.NEGATIVE_INFINITY, ymax = Double.NEGATIVE_INFINITY;
        for (double[] p : points) {
            xmin = Math.min(xmin, p[0]);
            ymin = Math.min(ymin, p[1]);
            xmax = Math.max(xmax, p[0]);
            ymax = Math.max(ymax, p[1]);
        }
        env.setCoords(xmin, ymin, xmax, ymax);
    }
}
