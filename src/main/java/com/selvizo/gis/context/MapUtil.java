/*
 * Bridges the ArcGIS MapView and MapConfig's shared state: one helper maps a screen point into the
 * configured map coordinate system, the other groups MapConfig.resTypeList by layer group.
 */
package com.selvizo.gis.context;

import com.esri.android.map.MapView;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.selvizo.gis.bean.GisResType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapUtil {
    /**
     * 屏幕坐标转化为地图坐标
     */
    public static Point transformScreenToMap(Point point, MapView mapView) {
        Point pi = mapView.toMapPoint(point);
        // Reassigns only the local parameter, so the caller's screen Point is untouched; the
        // projection targets the spatial reference from MapConfig.MAP_WKID.
        point = GeometryEngine.project(pi.getX(), pi.getY(), SpatialReference.create(MapConfig.MAP_WKID));
        return point;
    }

    /**
     * 获得图层对应的资源
     */
    public static Map<String, List<GisResType>> getResTypeByLayer(){
        List<GisResType> resTypeList = MapConfig.resTypeList;
        // A missing or empty list returns null, not an empty map. Types keep list order within a
        // group, e.g. A(g1), B(g2), C(g1) gives g1 → [A, C] and g2 → [B]. HashMap gives no group
        // order and accepts a null group key.
        if(resTypeList==null||resTypeList.size()==0)
            return null;
        Map<String, List<GisResType>> map = new HashMap<>();
        for (GisResType grt: resTypeList) {
            String lgTemp = grt.getLayerGroup();
            List<GisResType> grtList = map.get(lgTemp);
            if (grtList==null){
                grtList = new ArrayList<>();
                grtList.add(grt);
                map.put(lgTemp,grtList);
            }else{
                grtList.add(grt);
            }
        }

        return map;
    }



}
