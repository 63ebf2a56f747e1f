/*
 * Pins ZTECoordinateConverter's conversions between WGS-84, GCJ-02 and BD-09 degrees and the
 * Baidu, tile and web Mercator planes, using one fixed point and three spread ones. Known values
 * are held to 1e-9 degrees or one centimetre. Round trips must return to the input within 1e-8 or
 * 1e-7 degrees for the GCJ-02 reversal and 1e-5 for the BD-09 and Baidu Mercator ones. Argument
 * order matters: the degree methods take latitude first, even lonLatToMercator, and the gcMc
 * methods take x first. ZTEPoint reports x as longitude or easting and y as latitude or northing.
 */
package com.selvizo.common.location;

import static org.junit.Assert.assertEquals;

import com.selvizo.common.location.ZTECoordinateConverter.ZTEPoint;

import org.junit.Test;

/**
 * The conversions that place fixes and picked points on the Baidu and AMap-tile base maps and undo the GCJ-02
 * offset of a fix: the map tests run on the stand-in's ArcGIS base and catch none of them going wrong.
 */
public class ZTECoordinateConverterTest {

    // Tiananmen, Beijing
    private static final double LAT = 39.915;
    private static final double LON = 116.404;

    @Test
    public void knownPointsOfTheOffsetsAndBaiduMercator() {
        ZTEPoint gcj = ZTECoordinateConverter.gps84_To_Gcj02(LAT, LON);
        // For this point the offset moves the position by about 0.0062 degrees in longitude and
        // 0.0014 in latitude, a few hundred metres.
        assertEquals(116.41024449916938, gcj.getX(), 1e-9);
        assertEquals(39.91640428150164, gcj.getY(), 1e-9);

        // The BD-09 step is applied to the raw point as though it were GCJ-02; only the formula's
        // output is pinned.
        ZTEPoint bd = ZTECoordinateConverter.gcj02_To_Bd09(LAT, LON);
        assertEquals(116.41036949371029, bd.getX(), 1e-9);
        assertEquals(39.92133699351021, bd.getY(), 1e-9);

        ZTEPoint mc = ZTECoordinateConverter.convertBDLLToBDMC(LAT, LON);
        // Baidu Mercator values are roughly metres: about 12.96 million east and 4.83 million
        // north for this point.
        assertEquals(12958175.00, mc.getX(), 0.01);
        assertEquals(4825923.77, mc.getY(), 0.01);
    }

    @Test
    public void wgs84AndGcj02RoundTrip() {
        ZTEPoint gcj = ZTECoordinateConverter.gps84_To_Gcj02(LAT, LON);
        // The reverse takes latitude first, so Y is passed before X.
        ZTEPoint wgs = ZTECoordinateConverter.gcj_To_Gps84(gcj.getY(), gcj.getX());
        assertEquals(LON, wgs.getX(), 1e-8);
        assertEquals(LAT, wgs.getY(), 1e-8);
    }

    @Test
    public void gcj02AndBd09RoundTrip() {
        ZTEPoint bd = ZTECoordinateConverter.gcj02_To_Bd09(LAT, LON);
        ZTEPoint gcj = ZTECoordinateConverter.bd09_To_Gcj02(bd.getY(), bd.getX());
        // The BD-09 reversal is held only to 1e-5 degrees, about a metre.
        assertEquals(LON, gcj.getX(), 1e-5);
        assertEquals(LAT, gcj.getY(), 1e-5);
    }

    @Test
    public void baiduMercatorRoundTripsToWithinAMetre() {
        // Guangxi, where the app works, and the northern and southern bands of Baidu's tables
        double[][] points = {{22.817, 108.366}, {46.0, 126.5}, {18.2, 109.5}};
        // Each point goes to Baidu Mercator and back; 1e-5 degrees is about a metre, as the test
        // name requires.
        for (double[] p : points) {
            ZTEPoint mc = ZTECoordinateConverter.convertBDLLToBDMC(p[0], p[1]);
            ZTEPoint ll = ZTECoordinateConverter.convertBDMCToBDLL(mc.getY(), mc.getX());
            assertEquals(p[1], ll.getX(), 1e-5);
            assertEquals(p[0], ll.getY(), 1e-5);
        }
    }

    @Test
    public void baiduMercatorToWgs84UndoesBothOffsets() {
        // A WGS-84 point is first taken into BD-09 and then into Baidu Mercator, so
        // convertBDMCToWgs84 has to undo the plane and both offsets to land back on it.
        ZTEPoint bd = ZTECoordinateConverter.Gps84_To_bd09(LAT, LON);
        ZTEPoint mc = ZTECoordinateConverter.convertBDLLToBDMC(bd.getY(), bd.getX());
        ZTEPoint wgs = ZTECoordinateConverter.convertBDMCToWgs84(mc.getY(), mc.getX());
        assertEquals(LON, wgs.getX(), 1e-5);
        assertEquals(LAT, wgs.getY(), 1e-5);
    }

    @Test
    public void amapTileMercatorGoesToTheOtherBases() {
        // A GCJ-02 fix drawn on AMap tiles, as MapConfig.gdLocationToMapPoint places it
        ZTEPoint gcj = ZTECoordinateConverter.gps84_To_Gcj02(LAT, LON);
        // Latitude is passed first despite the method's name, matching the other degree methods.
        ZTEPoint gcMc = ZTECoordinateConverter.lonLatToMercator(gcj.getY(), gcj.getX());

        ZTEPoint wgs = ZTECoordinateConverter.gcMcToGps84(gcMc.getX(), gcMc.getY());
        assertEquals(LON, wgs.getX(), 1e-7);
        assertEquals(LAT, wgs.getY(), 1e-7);

        // The result is a plain array with x at index 0 and y at index 1, as the assertions read
        // it.
        double[] web = ZTECoordinateConverter.gxydWGS84ToWebMercator(LAT, LON);
        // Going from tile Mercator straight to this plane must match projecting the WGS-84 point
        // directly, within one centimetre.
        ZTEPoint gxyd = ZTECoordinateConverter.gcMcToGXYDMC(gcMc.getX(), gcMc.getY());
        assertEquals(web[0], gxyd.getX(), 0.01);
        assertEquals(web[1], gxyd.getY(), 0.01);

        ZTEPoint bd = ZTECoordinateConverter.gcj02_To_Bd09(gcj.getY(), gcj.getX());
        ZTEPoint bdMc = ZTECoordinateConverter.convertBDLLToBDMC(bd.getY(), bd.getX());
        // The direct tile-to-Baidu conversion must equal the two-step path through BD-09 degrees
        // built just above.
        ZTEPoint fromTiles = ZTECoordinateConverter.gcMcToBDMC(gcMc.getX(), gcMc.getY());
        assertEquals(bdMc.getX(), fromTiles.getX(), 0.01);
        assertEquals(bdMc.getY(), fromTiles.getY(), 0.01);
    }
}
