/* Stand-in for ArcGIS Runtime for Android 10.2 (com.esri.core.geometry.GeometryEngine), which no registry serves: projection between WGS 84 and Web Mercator, geodesic distance on the WGS 84 ellipsoid (Vincenty) and a planar buffer of a point. */
package com.esri.core.geometry;

public class GeometryEngine {

    /** WGS 84 semi-major axis and flattening. */
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double B = A * (1 - F);
    private static final double MEAN_RADIUS = 6371008.8;
    /** Length of one degree along the equator, used to turn a linear distance into degrees. */
    private static final double METERS_PER_DEGREE = 2 * Math.PI * A / 360;
    private static final int BUFFER_VERTICES = 90;

    private GeometryEngine() {
    }

    /**
     * Projects a WGS 84 longitude (x) / latitude (y) into sr.
     */
    public static Point project(double x, double y, SpatialReference sr) {
        if (sr.isGeographic()) {
            return new Point(x, y);
        }
        if (sr.isAnyWebMercator()) {
            double mx = A * Math.toRadians(x);
            double my = A * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(y) / 2));
            return new Point(mx, my);
        }
        throw new IllegalArgumentException("Cannot project to " + sr);
    }

    /**
     * Shortest distance over the WGS 84 ellipsoid between two points given in sr, in the given unit.
     */
    public static double geodesicDistance(Point p1, Point p2, SpatialReference sr, LinearUnit unit) {
        double[] ll1 = toLonLat(p1, sr);
        double[] ll2 = toLonLat(p2, sr);
        return vincenty(ll1[1], ll1[0], ll2[1], ll2[0]) / unit.getConversionToMeters();
    }

    /**
     * A polygon at the given distance around the geometry, in sr's coordinates (a circle of
     * BUFFER_VERTICES vertices around a point). Distances are planar: a linear distance is turned
     * into degrees for a geographic sr and taken as metres otherwise.
     */
    public static Polygon buffer(Geometry geometry, SpatialReference sr, double distance, Unit unit) {
        if (!(geometry instanceof Point)) {
            throw new IllegalArgumentException("buffer supports points only: " + geometry);
        }
        Polygon polygon = new Polygon();
        Point center = (Point) geometry;
        if (center.isEmpty() || distance <= 0) {
            return polygon;
        }
        double radius = distance;
        if (unit instanceof LinearUnit) {
            radius *= ((LinearUnit) unit).getConversionToMeters();
            if (sr != null && sr.isGeographic()) {
                radius /= METERS_PER_DEGREE;
            }
        }
        for (int i = 0; i < BUFFER_VERTICES; i++) {
            double angle = 2 * Math.PI * i / BUFFER_VERTICES;
            double x = center.getX() + radius * Math.cos(angle);
            double y = center.getY() + radius * Math.sin(angle);
            if (i == 0) {
                polygon.startPath(x, y);
            } else {
                polygon.lineTo(x, y);
            }
        }
        return polygon;
    }

    /** Longitude/latitude in degrees of a point given in sr. */
    private static double[] toLonLat(Point p, SpatialReference sr) {
        if (sr.isGeographic()) {
            return new double[]{p.getX(), p.getY()};
        }
        if (sr.isAnyWebMercator()) {
            double lon = Math.toDegrees(p.getX() / A);
            double lat = Math.toDegrees(2 * Math.atan(Math.exp(p.getY() / A)) - Math.PI / 2);
            return new double[]{lon, lat};
        }
        throw new IllegalArgumentException("No geodesic distance in " + sr);
    }

    /** Vincenty's inverse formula on WGS 84, in metres; a great circle when it does not converge. */
    private static double vincenty(double lat1, double lon1, double lat2, double lon2) {
        double l = Math.toRadians(lon2 - lon1);
        double u1 = Math.atan((1 - F) * Math.tan(Math.toRadians(lat1)));
        double u2 = Math.atan((1 - F) * Math.tan(Math.toRadians(lat2)));
        double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1);
        double sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);
        double lambda = l;
        double sinSigma, cosSigma, sigma, cos2Alpha, cos2SigmaM;
        int iterations = 0;
        while (true) {
            double sinLambda = Math.sin(lambda), cosLambda = Math.cos(lambda);
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            sinSigma = Math.sqrt(t1 * t1 + t2 * t2);
            if (sinSigma == 0) {
                return 0;
            }
            cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
            cos2Alpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = cos2Alpha != 0 ? cosSigma - 2 * sinU1 * sinU2 / cos2Alpha : 0;
            double c = F / 16 * cos2Alpha * (4 + F * (4 - 3 * cos2Alpha));
            double previous = lambda;
            lambda = l + (1 - c) * F * sinAlpha
                    * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
            if (Math.abs(lambda - previous) < 1e-12) {
                break;
            }
            if (++iterations > 200) {
                return haversine(lat1, lon1, lat2, lon2);
            }
        }
        double uSq = cos2Alpha * (A * A - B * B) / (B * B);
        double bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
        double bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
        double deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)
                - bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));
        return B * bigA * (sigma - deltaSigma);
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * MEAN_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
