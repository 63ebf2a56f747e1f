/*
 * Converts points between WGS-84, GCJ-02, BD-09, Baidu Mercator and two spherical Web Mercator
 * grids. The composite methods chain the basic steps. convertBDMCToWgs84 goes from Baidu Mercator
 * to BD-09 by a banded polynomial, then to GCJ-02 by the inverse polar shift, then to WGS-84 by
 * iteration. The AMap tile methods first undo the Web Mercator projection and then apply the datum
 * steps. Every method is static and works only on its arguments and the constant tables.
 */
package com.selvizo.common.location;

/**
 * Conversions between the coordinate systems the maps use:
 * WGS-84 (GPS), GCJ-02 (China's offset datum, used by AMap), BD-09 (Baidu's offset of GCJ-02),
 * Baidu Mercator (BD-09 projected with Baidu's polynomials), Web Mercator of WGS-84 (the ArcGIS
 * base, "gxyd") and Web Mercator of GCJ-02 (the AMap tile base, "gcMc").
 * <p>
 * Degrees are passed latitude first, Mercator metres y first unless a method names x first.
 * A returned point holds (x = longitude, y = latitude) or (x, y) metres; a returned double[] holds
 * {x, y} or {longitude, latitude}.
 */
public class ZTECoordinateConverter {

    /**
     * An immutable point. Which of x and y holds longitude, latitude or metres depends on the
     * method that produced it.
     */
    public static class ZTEPoint {
        private final double x;
        private final double y;

        public ZTEPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        @Override
        public String toString() {
            return "ZTEPoint{" + x + ", " + y + "}";
        }
    }

    private static final double PI = Math.PI;
    /**
     * Scale factor applied to latitude and longitude inside the BD-09 perturbation terms.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    /** Semi-major axis and eccentricity squared of the Krasovsky 1940 ellipsoid, used by GCJ-02. */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    /** The sphere radius of Web Mercator. */
    private static final double R = 6378137.0;
    /**
     * Half the equator of the Web Mercator sphere, about 20037508.34 m, so longitude 180 maps to x
     * = HALF_WORLD.
     */
    private static final double HALF_WORLD = PI * R;

    /**
     * Lower bounds of the absolute Baidu Mercator y for the six rows of MC2LL, from the top band
     * down; the final 0 lets the last row catch every remaining value.
     */
    private static final double[] MC_BAND = {12890594.86, 8362377.87, 5591021, 3481989.83, 1678043.12, 0};
    /**
     * The same banding by absolute latitude in degrees, for the rows of LL2MC.
     */
    private static final int[] LL_BAND = {75, 60, 45, 30, 15, 0};
    /**
     * Each row holds ten factors read by polynomial: two for x, seven for the degree-six series in
     * y, and a last one that divides |y|.
     */
    private static final double[][] MC2LL = {
            {1.410526172116255e-8, 0.00000898305509648872, -1.9939833816331, 200.9824383106796, -187.2403703815547,
                    91.6087516669843, -23.38765649603339, 2.57121317296198, -0.03801003308653, 17337981.2},
            {-7.435856389565537e-9, 0.000008983055097726239, -0.78625201886289, 96.32687599759846, -1.85204757529826,
                    -59.36935905485877, 47.40033549296737, -16.50741931063887, 2.28786674699375, 10260144.86},
            {-3.030883460898826e-8, 0.00000898305509983578, 0.30071316287616, 59.74293618442277, 7.357984074871,
                    -25.38371002664745, 13.45380521110908, -3.29883767235584, 0.32710905363475, 6856817.37},
            {-1.981981304930552e-8, 0.000008983055099779535, 0.03278182852591, 40.31678527705744, 0.65659298677277,
                    -4.44255534477492, 0.85341911805263, 0.12923347998204, -0.04625736007561, 4482777.06},
            {3.09191371068437e-9, 0.000008983055096812155, 0.00006995724062, 23.10934304144901, -0.00023663490511,
                    -0.6321817810242, -0.00663494467273, 0.03430082397953, -0.00466043876332, 2555164.4},
            {2.890871144776878e-9, 0.000008983055095805407, -3.068298e-8, 7.47137025468032, -0.00000353937994,
                    -0.02145144861037, -0.00001234426596, 0.00010322952773, -0.00000323890364, 826088.5}};
    /**
     * Rows in the same layout, used in the opposite direction, from degrees to Baidu Mercator.
     */
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0,
                    -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142,
                    -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455,
                    -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013,
                    -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378,
                    54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093,
                    2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}};

    private ZTECoordinateConverter() {
    }

    // ---------------------------------------------------------------- WGS-84 / GCJ-02 / BD-09

    public static ZTEPoint gps84_To_Gcj02(double lat, double lon) {
        // Points outside the box are returned unchanged, only reordered as (lon, lat).
        if (outOfChina(lat, lon)) {
            return new ZTEPoint(lon, lat);
        }
        double[] d = gcjDelta(lat, lon);
        // gcjDelta returns {dLat, dLon}, so the indices are swapped to build the (lon, lat) point.
        return new ZTEPoint(lon + d[1], lat + d[0]);
    }

    /**
     * Inverts the GCJ-02 offset by iteration, to well under a centimetre.
     */
    public static ZTEPoint gcj_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new ZTEPoint(lon, lat);
        }
        // Starts the WGS-84 guess at the input point.
        double wgsLat = lat;
        double wgsLon = lon;
        // Each pass converts the guess forward to GCJ-02 and subtracts the error from it. The loop
        // stops once both errors are below 1e-10 degrees, or after 30 passes.
        for (int i = 0; i < 30; i++) {
            ZTEPoint p = gps84_To_Gcj02(wgsLat, wgsLon);
            double dLat = p.getY() - lat;
            double dLon = p.getX() - lon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            // The test runs after the update, so the returned guess already includes the last
            // correction.
            if (Math.abs(dLat) < 1e-10 && Math.abs(dLon) < 1e-10) {
                break;
            }
        }
        return new ZTEPoint(wgsLon, wgsLat);
    }

    public static ZTEPoint gcj02_To_Bd09(double lat, double lon) {
        // Treats (lon, lat) as a plane vector. The radius gets a latitude-dependent sine term and
        // the angle a longitude-dependent cosine term, then the result is shifted by 0.0065 in x
        // and 0.006 in y.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new ZTEPoint(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }

    public static ZTEPoint bd09_To_Gcj02(double lat, double lon) {
        // Undoes gcj02_To_Bd09 in reverse order: it first removes the fixed shift, then subtracts
        // the two perturbation terms, here evaluated at the shifted coordinates.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new ZTEPoint(z * Math.cos(theta), z * Math.sin(theta));
    }

    public static ZTEPoint Gps84_To_bd09(double lat, double lon) {
        ZTEPoint gcj = gps84_To_Gcj02(lat, lon);
        // The point's fields go back in as (lat = y, lon = x) because gcj02_To_Bd09 takes latitude
        // first.
        return gcj02_To_Bd09(gcj.getY(), gcj.getX());
    }

    // ---------------------------------------------------------------- Baidu Mercator

    /**
     * Baidu Mercator (y, x) to BD-09 longitude/latitude.
     */
    public static ZTEPoint convertBDMCToBDLL(double y, double x) {
        // Picks the first band whose bound |y| reaches. For |y| = 2000000 that bound is
        // 1678043.12, so row 4 of MC2LL is used.
        double absY = Math.abs(y);
        // Kept as a fallback; a NaN y fails every comparison and ends up with this row.
        double[] factors = MC2LL[MC2LL.length - 1];
        for (int i = 0; i < MC_BAND.length; i++) {
            if (absY >= MC_BAND[i]) {
                factors = MC2LL[i];
                break;
            }
        }
        return polynomial(x, y, factors);
    }

    /**
     * BD-09 latitude/longitude to Baidu Mercator.
     */
    public static ZTEPoint convertBDLLToBDMC(double lat, double lon) {
        // Wraps the longitude into [-180, 180] (190 becomes -170) and clamps the latitude to ±74
        // before the band search.
        lon = loop(lon, -180, 180);
        lat = Math.max(-74, Math.min(74, lat));
        double absLat = Math.abs(lat);
        double[] factors = LL2MC[LL2MC.length - 1];
        for (int i = 0; i < LL_BAND.length; i++) {
            // For latitude 40 the first bound reached is 30, so row 3 of LL2MC applies.
            if (absLat >= LL_BAND[i]) {
                factors = LL2MC[i];
                break;
            }
        }
        return polynomial(lon, lat, factors);
    }

    /**
     * Baidu Mercator (y, x) to WGS-84 longitude/latitude.
     */
    public static ZTEPoint convertBDMCToWgs84(double y, double x) {
        ZTEPoint bd = convertBDMCToBDLL(y, x);
        ZTEPoint gcj = bd09_To_Gcj02(bd.getY(), bd.getX());
        return gcj_To_Gps84(gcj.getY(), gcj.getX());
    }

    private static ZTEPoint polynomial(double x, double y, double[] f) {
        // The output x is linear in |x|; the series below is in c, which is |y| divided by the
        // row's last factor.
        double outX = f[0] + f[1] * Math.abs(x);
        double c = Math.abs(y) / f[9];
        double outY = f[2] + f[3] * c + f[4] * c * c + f[5] * c * c * c + f[6] * c * c * c * c
                + f[7] * c * c * c * c * c + f[8] * c * c * c * c * c * c;
        // The tables work on magnitudes, so the input signs are restored at the end, mirroring the
        // result for western or southern points.
        outX *= x < 0 ? -1 : 1;
        outY *= y < 0 ? -1 : 1;
        return new ZTEPoint(outX, outY);
    }

    /**
     * Shifts by the full width max - min until the value lies in range; a value exactly on max or
     * min stays as it is.
     */
    private static double loop(double value, double min, double max) {
        while (value > max) {
            value -= max - min;
        }
        while (value < min) {
            value += max - min;
        }
        return value;
    }

    // ---------------------------------------------------------------- Web Mercator

    /**
     * Latitude/longitude (of any datum) to spherical Web Mercator metres.
     */
    public static ZTEPoint lonLatToMercator(double lat, double lon) {
        // Returns (x, y) metres; lat 0 with lon 180 gives about (20037508.34, 0).
        return new ZTEPoint(lonToMercatorX(lon), latToMercatorY(lat));
    }

    /**
     * WGS-84 latitude/longitude to Web Mercator {x, y}.
     */
    public static double[] gxydWGS84ToWebMercator(double lat, double lon) {
        return new double[]{lonToMercatorX(lon), latToMercatorY(lat)};
    }

    /**
     * Web Mercator (y, x) to WGS-84 {longitude, latitude}.
     */
    public static double[] gxydWebMercatorToWGS84(double y, double x) {
        return new double[]{mercatorXToLon(x), mercatorYToLat(y)};
    }

    /**
     * AMap tile Mercator (x, y), i.e. Web Mercator of GCJ-02, to Web Mercator of WGS-84 (x, y).
     */
    public static ZTEPoint gcMcToGXYDMC(double x, double y) {
        // Goes through WGS-84 degrees rather than a direct metre shift, because the GCJ-02 offset
        // is computed on degrees.
        ZTEPoint wgs = gcMcToGps84(x, y);
        return lonLatToMercator(wgs.getY(), wgs.getX());
    }

    /**
     * AMap tile Mercator (x, y) to Baidu Mercator (x, y).
     */
    public static ZTEPoint gcMcToBDMC(double x, double y) {
        // Unprojects the AMap tile metres to GCJ-02 degrees, applies the BD-09 shift, then
        // projects with Baidu's banded polynomials. This path never passes through WGS-84.
        ZTEPoint bd = gcj02_To_Bd09(mercatorYToLat(y), mercatorXToLon(x));
        return convertBDLLToBDMC(bd.getY(), bd.getX());
    }

    /**
     * AMap tile Mercator (x, y) to WGS-84 longitude/latitude.
     */
    public static ZTEPoint gcMcToGps84(double x, double y) {
        return gcj_To_Gps84(mercatorYToLat(y), mercatorXToLon(x));
    }

    private static double lonToMercatorX(double lon) {
        return lon * HALF_WORLD / 180.0;
    }

    private static double latToMercatorY(double lat) {
        // Spherical Mercator: y = R·ln(tan(45° + lat/2)). Latitude 0 gives 0, and y grows without
        // bound toward ±90.
        return Math.log(Math.tan((90.0 + lat) * PI / 360.0)) * R;
    }

    private static double mercatorXToLon(double x) {
        return x / HALF_WORLD * 180.0;
    }

    private static double mercatorYToLat(double y) {
        // Inverse of latToMercatorY through the Gudermannian form 2·atan(e^(y/R)) - 90°.
        return 180.0 / PI * (2 * Math.atan(Math.exp(y / R)) - PI / 2);
    }

    // ---------------------------------------------------------------- GCJ-02 offset

    private static boolean outOfChina(double lat, double lon) {
        // A rectangular latitude/longitude box; points outside it get no GCJ-02 offset in either
        // direction.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * The GCJ-02 offset {dLat, dLon} in degrees at a WGS-84 point.
     */
    private static double[] gcjDelta(double lat, double lon) {
        // Both series are evaluated at offsets from longitude 105 and latitude 35 and yield
        // lengths in metres.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        // Here magic = 1 - e²·sin²(lat). The divisors below are the meridian radius
        // A(1-e²)/magic^1.5 and the parallel radius A·cos(lat)/√magic, so each length turns into
        // degrees by ×180/(radius·π).
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        // A polynomial in the shifted coordinates plus three sine sums scaled by 2/3. gcj_To_Gps84
        // inverts it only by calling it repeatedly, so a change here changes both directions.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        // Longitude counterpart of transformLat, with its sine terms driven by x alone.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
