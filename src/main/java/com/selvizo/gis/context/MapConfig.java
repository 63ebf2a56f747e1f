/*
 * Holds the map settings that the whole process shares, in mutable statics, and converts
 * coordinates between the map's plane system and the latitude/longitude systems used by location,
 * navigation and distance code. MAP_WKID and baseType, both reassignable, choose each conversion
 * path. Under 3857, points go through a Mercator chain picked by baseType ("baidu" or "arcgis").
 * Under any other WKID, map x/y are handled as WGS-84 longitude/latitude. The methods read these
 * fields on every call, so they must be set before any conversion, and changing them changes the
 * result of later calls on the same coordinates.
 */
package com.selvizo.gis.context;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.TraceLocation;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.LinearUnit;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.gis.bean.GisResType;

import java.util.List;

public class MapConfig {
    /**
     * Not final. Every method below and MapUtil.transformScreenToMap read it at call time, so
     * reassigning it switches query radii between meters and degrees, the conversion branches, and
     * the spatial reference used for distance.
     */
    public static int MAP_WKID = 3857;//地图平面坐标系

    public static final int MAP_LAYER_GFQX = 10;
    
    public static final int MAP_LAYER_MAX_SCALE=800;
    public static final int MAP_LAYER_MIN_SCALE=8000;

    public static final double MAP_SCALE_NOT_ZOOM=-1;
    public static final int MAP_MAX_SCALE = 800;

    public static final String MAP_TYPE = "0";

    public static final double MAP_SCALE_DEFAULT = 4514;
    
    /**
     * May be null; isResTypeShowOnMap then answers false and MapUtil.getResTypeByLayer returns
     * null.
     */
    public static List<GisResType> resTypeList;
    public static List<Double> mapBounds;
    
    public static String mapId;
    public static String BASE_URL;
    public static String RES_URL;

    /**
     * The Mercator conversions compare it by exact, case-sensitive TextUtils.equals against
     * "baidu" and "arcgis"; the default selects the Baidu chain.
     */
    public static String baseType = "baidu";

    public static String TAG = "MapConfig";

    /**
     * 点击查询范围
     *
     * @return 点击查询范围
     */
    public static String getClickQueryScope() {
        // 3857 用米
        if (MapConfig.MAP_WKID == 3857) {
            // Only WKID 3857 gets the meter value; every other WKID, not just 4326, falls through
            // to the degree value.
            return "10";
        }
        //4326 用度
        return "0.0001";
    }

    /**
     * 查询范围，非3857坐标系时由米换算为度
     *
     * @return 查询范围
     */
    public static double getQueryScope(int scope) {
        // Under 3857 the meter count is returned unchanged. Otherwise it is divided by 111320 as a
        // float, e.g. scope 10 gives about 0.0000898 degrees, with float precision kept before
        // widening to double.
        if(MapConfig.MAP_WKID == 3857){
            return scope;
        }else{
            return scope/111320f;
        }
    }

    /**
     * Builds a GCJ-02 point for navigation from a map point. Under 3857 it runs convertBDMCToBDLL
     * and then bd09_To_Gcj02; otherwise the point is taken as WGS-84 and converted directly. Every
     * converter here is passed y before x.
     */
    public static ZTECoordinateConverter.ZTEPoint getToNavPoint(ZTECoordinateConverter.ZTEPoint point) {

        ZTECoordinateConverter.ZTEPoint endPoint;
        if(MapConfig.MAP_WKID == 3857){
            ZTECoordinateConverter.ZTEPoint point1 = ZTECoordinateConverter.convertBDMCToBDLL(point.getY(), point.getX());
            endPoint = ZTECoordinateConverter.bd09_To_Gcj02(point1.getY(),point1.getX());
        }else{
            endPoint = ZTECoordinateConverter.gps84_To_Gcj02(point.getY(),point.getX());
        }

        return endPoint;


    }

    /**
     * Scans resTypeList for an entry whose type id equals resTypeId, returning true on the first
     * match. A null list, entries with null ids, or a null argument all end in false.
     */
    public static boolean isResTypeShowOnMap(String resTypeId) {
        if (MapConfig.resTypeList != null) {
            for (GisResType grt : MapConfig.resTypeList) {
                if (grt.getTypeId() != null && grt.getTypeId().equals(resTypeId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Turns an AMap fix into a map Point, feeding its latitude/longitude into each chain as
     * GCJ-02. Under 3857, the "baidu" type goes GCJ-02 to BD-09 to Baidu Mercator, and "arcgis"
     * goes to WGS-84 and then Web Mercator. Any other WKID yields WGS-84 longitude/latitude as
     * x/y.
     */
    public static Point gdLocationToMapPoint(AMapLocation location) {
        ZTECoordinateConverter.ZTEPoint d;

        // Checked before MAP_WKID, so with the AMap base map the fix goes straight to Mercator
        // whatever the WKID is.
        if(ShopUtils.isUseBaseAmap()){
            d = ZTECoordinateConverter.lonLatToMercator(location.getLatitude(), location.getLongitude());
        }else if (MapConfig.MAP_WKID == 3857) {
            if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                ZTECoordinateConverter.ZTEPoint bd09 = ZTECoordinateConverter.gcj02_To_Bd09(location.getLatitude(), location.getLongitude());
                d = ZTECoordinateConverter.convertBDLLToBDMC(bd09.getY(), bd09.getX());
            } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                ZTECoordinateConverter.ZTEPoint wgs84Point = ZTECoordinateConverter.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                double[] xy = ZTECoordinateConverter.gxydWGS84ToWebMercator(wgs84Point.getY(), wgs84Point.getX());
                // The returned array is read as x at index 0 and y at index 1.
                d = new ZTECoordinateConverter.ZTEPoint(xy[0], xy[1]);
            } else {
                d = null;
            }
        } else {
            d = ZTECoordinateConverter.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
        }
        Point point = new Point(d.getX(), d.getY());
        return point;
    }

    /**
     * Same chains as the AMapLocation overload but without the AMap base-map branch, so a
     * TraceLocation always follows MAP_WKID and baseType.
     */
    public static Point gdLocationToMapPoint(TraceLocation location) {
        ZTECoordinateConverter.ZTEPoint d;

        if (MapConfig.MAP_WKID == 3857) {
            if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                ZTECoordinateConverter.ZTEPoint bd09 = ZTECoordinateConverter.gcj02_To_Bd09(location.getLatitude(), location.getLongitude());
                d = ZTECoordinateConverter.convertBDLLToBDMC(bd09.getY(), bd09.getX());
            } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                ZTECoordinateConverter.ZTEPoint wgs84Point = ZTECoordinateConverter.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                double[] xy = ZTECoordinateConverter.gxydWGS84ToWebMercator(wgs84Point.getY(), wgs84Point.getX());
                d = new ZTECoordinateConverter.ZTEPoint(xy[0], xy[1]);
            } else {
                d = null;
            }
        } else {
            d = ZTECoordinateConverter.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
        }
        Point point = new Point(d.getX(), d.getY());
        return point;
    }


    /**
     * 墨卡托投影坐标系反求gcj经纬度
     *
     * @param Mercator_x x坐标
     * @param Mercator_y y坐标
     * @return 地图坐标
     */
    public static ZTECoordinateConverter.ZTEPoint mercatorToGcj02(double Mercator_x, double Mercator_y) {
        // Composes mercatorTo84 with gps84_To_Gcj02, so it follows baseType the same way; y is
        // passed before x.
        ZTECoordinateConverter.ZTEPoint gps84 = mercatorTo84(Mercator_x, Mercator_y);
        ZTECoordinateConverter.ZTEPoint ztePoint = ZTECoordinateConverter.gps84_To_Gcj02(gps84.getY(), gps84.getX());
        return ztePoint;
    }

    /**
     * 墨卡托投影坐标系反求84经纬度
     *
     * @param Mercator_x x坐标
     * @param Mercator_y y坐标
     * @return 地图坐标
     */
    public static ZTECoordinateConverter.ZTEPoint mercatorTo84(double Mercator_x, double Mercator_y) {
        // Depends only on baseType, not MAP_WKID: "baidu" uses convertBDMCToWgs84 and "arcgis"
        // uses gxydWebMercatorToWGS84, with y passed before x in both.
        ZTECoordinateConverter.ZTEPoint point;
        if (TextUtils.equals(MapConfig.baseType, "baidu")) {
            point = ZTECoordinateConverter.convertBDMCToWgs84(Mercator_y, Mercator_x);
        } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
            double[] xy = ZTECoordinateConverter.gxydWebMercatorToWGS84(Mercator_y, Mercator_x);
            point = new ZTECoordinateConverter.ZTEPoint(xy[0], xy[1]);
        } else {
            point = null;
        }
        return point;
    }

    /**
     * 获取计算距离
     * 单位：米
     *
     * @param sx 开始x
     * @param sy 开始y
     * @param ex 结束x
     * @param ey 结束y
     */
    public static double getDistance(String sx, String sy, String ex, String ey) {
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so callers must pass numeric strings in MAP_WKID
        // coordinates.
        Point startPoint = new Point(Double.parseDouble(sx), Double.parseDouble(sy));
        Point endPoint = new Point(Double.parseDouble(ex), Double.parseDouble(ey));
        return MapConfig.getDistance(startPoint, endPoint);
    }

    /**
     * 获取计算距离
     * 单位：米
     *
     * @param sPoint 开始 point
     * @param ePoint 结束 point
     */
    public static double getDistance(Point sPoint, Point ePoint) {
        // The ArcGIS GeometryEngine computes the geodesic distance in meters, reading both points
        // in the spatial reference built from MAP_WKID. Points must already be in that system.
        return GeometryEngine.geodesicDistance(sPoint, ePoint, SpatialReference.create(MAP_WKID), new LinearUnit(LinearUnit.Code.METER));
    }

}
