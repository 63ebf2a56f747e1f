/*
 * Static helpers for an ArcGIS Android map that choose which sublayers of a dynamic map service
 * layer are shown, move the map view, draw polygons, lines, circles, markers and text on a
 * GraphicsLayer, compute bounding envelopes from JSON ring geometry, and find the graphic nearest
 * a screen tap. The filter methods first group type ids by a layer key, then turn the selected ids
 * into "typeid in (...)" clauses, set each sublayer's visibility from whether it got a clause, and
 * finally push the definitions and refresh the layer. The drawing methods return the id that
 * GraphicsLayer.addGraphic gives back. The class has no fields, so each call works only on the
 * views, layers and values passed to it.
 */
package com.selvizo.gis.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISLayerInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.LinearUnit;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.TextSymbol;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvizo.common.app.App;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.utils.StringUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.GeometryInfo;
import com.selvizo.gis.bean.GisResType;
import com.selvizo.gis.bean.Res;
import com.selvizo.gis.context.MapConfig;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArcgisMapManager {


    /**
     * 根据GisResType中的信息：根据当前配置中设置的图层显示顺序，或者隐藏规则过滤出当前要显示或要隐藏的资源id
     *
     * @param displayResTypeMap HashMap<GisResType, Boolean>  key为GisResType，GIS设置的显示数据，value为是否要显示
     * @return HashMap<Integer, List < String>>   从集合中查找出需要显示或者需要隐藏的资源id<类型,资源ID集合>
     */
    private static HashMap<Integer, List<String>> filterDisplayTypes(HashMap<GisResType, Boolean> displayResTypeMap) {
        // Every entry is grouped, whether its Boolean is true or false: its typeId goes into the
        // list under the layer id key and again into the list under the layer order key. For
        // example, a type with layer id 3, order 5 and typeId "12" gives {3:["12"], 5:["12"]}. If
        // both keys are equal, the typeId appears twice in that one list.
        HashMap<Integer, List<String>> typeIdsMap = new HashMap<Integer, List<String>>();
        Set<Map.Entry<GisResType, Boolean>> entrys = displayResTypeMap.entrySet();
        for (Map.Entry<GisResType, Boolean> entry : entrys) {
            Integer layerOrderKey = Integer.valueOf(entry.getKey().getLayerId());
            Integer chooseKey = Integer.valueOf(entry.getKey().getLayerOrder());
            List<String> orderTypeList = typeIdsMap.get(layerOrderKey);                //图层对应的类型
            if (orderTypeList == null) {
                orderTypeList = new ArrayList<String>();
                typeIdsMap.put(layerOrderKey, orderTypeList);
            }
            orderTypeList.add(entry.getKey().getTypeId());

            List<String> chooseTypeList = typeIdsMap.get(chooseKey);                    //选中或者隐藏的类型
            if (chooseTypeList == null) {
                chooseTypeList = new ArrayList<String>();
                typeIdsMap.put(chooseKey, chooseTypeList);
            }
            chooseTypeList.add(entry.getKey().getTypeId());
        }
        return typeIdsMap;
    }


    /**
     * 根据LayerItem中的信息：根据图层设置的规则，过滤出需要显示的图层 或者隐藏的图层
     *
     * @return HashMap<Integer, List < String>>
     */
    private static HashMap<Integer, List<String>> filterDisplayTypes(List<LayerItem> layerItems) {
        HashMap<Integer, List<String>> typeIdsMap = new HashMap<Integer, List<String>>();
        for (int i = 0; i < layerItems.size(); i++) {
            LayerItem layerItem = layerItems.get(i);
            Integer seqnoKey = Integer.valueOf(layerItem.getSeqno());
            Integer chooseKey = Integer.valueOf("0");

            List<String> chooseTypeList = typeIdsMap.get(chooseKey);
            if (chooseTypeList == null) {
                chooseTypeList = new ArrayList<String>();
            }
            chooseTypeList.add(layerItem.getTypeid());

            // Type ids are grouped by each item's seqno. For example, items (seqno 2, "a") and
            // (seqno 2, "b") give {2:["a","b"]}.
            List<String> orderTypeList = typeIdsMap.get(seqnoKey);                    //选中或者隐藏的类型
            if (orderTypeList == null) {
                orderTypeList = new ArrayList<String>();
                typeIdsMap.put(seqnoKey, orderTypeList);
            }
            orderTypeList.add(layerItem.getTypeid());
        }
        return typeIdsMap;
    }

    /**
     * 根据当前选中状态 过滤出界面中显示的图层
     */
    public static void filterMapLayer(ArcGISDynamicMapServiceLayer agsLayer, HashMap<GisResType, Boolean> displayResTypeMap) {
        // A null layer makes this a silent no-op.
        if (agsLayer == null) {
            return;
        }
        // The keys cover every layer referenced by any entry, shown or hidden, so each of those
        // layers gets a definition below, even if that definition is null.
        HashMap<Integer, List<String>> typeIdsMap = filterDisplayTypes(displayResTypeMap);
        Set<Integer> keys = typeIdsMap.keySet();
        List<Integer> displayIds = new ArrayList<Integer>();
        Set<Map.Entry<GisResType, Boolean>> entrys = displayResTypeMap.entrySet();
        // Only types whose value is true are collected. getTypeId is parsed with Integer.valueOf,
        // so a non-numeric type id throws NumberFormatException here.
        for (Map.Entry<GisResType, Boolean> entry : entrys) {
            if (entry.getValue()) {
                displayIds.add(Integer.valueOf(entry.getKey().getTypeId()));
            }
        }


        Map<Integer, String> layerDefinition = new HashMap<Integer, String>();

        //选中
        for (int key : keys) {
            List<String> typeIds = typeIdsMap.get(key);

            List<Object> validIds = new ArrayList<Object>();    //当前图层中需要显示或隐藏的ids
            for (Object checkId : displayIds) {
                if (typeIds != null && typeIds.contains(String.valueOf(checkId))) {
                    validIds.add(checkId);
                }
            }
            // Example: selected ids 12 and 15 in this layer, with MapConfig.mapId 3, give "typeid
            // in (12,15) and mapid=3". A layer with no selected ids still gets a null entry, so
            // the loop below can hide it.
            if (validIds.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("typeid in (");
                for (int i = 0, len = validIds.size(); i < len; i++) {
                    sb.append(validIds.get(i));
                    if (i < len - 1) {
                        sb.append(",");
                    }
                }
                sb.append(") and mapid=").append(MapConfig.mapId);
                layerDefinition.put(key, sb.toString());
                continue;
            } else {
                layerDefinition.put(key, null);
            }
        }
        // If no layer info is available, the definitions built above are discarded and no refresh
        // happens.
        ArcGISLayerInfo[] layerInfors = agsLayer.getAllLayers();
        if (layerInfors == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ArcGISLayerInfo layerInfor : layerInfors) {
            boolean lv = layerInfor.isVisible();
            int layerId = layerInfor.getId();

            // A layer with no entry keeps its current visibility. A referenced layer is visible
            // only when it received a non-null clause.
            if (layerDefinition.containsKey(layerId)) {
                lv = layerDefinition.get(layerId) != null ? true : false;
            }
            layerInfor.setVisible(lv);
            sb.append(layerInfor.getId()).append(":").append(layerInfor.isVisible()).append("; ");
        }
        Log.d("layer_filter", sb.toString());
        Log.d("layer_filter", layerDefinition.toString());
        // Definitions are set after the visibility changes, and refresh then redraws the layer
        // with both.
        agsLayer.setLayerDefinitions(layerDefinition);
        agsLayer.refresh();
    }

    /**
     * 根据当前选中状态 过滤出界面中显示的图层choose= 1
     */
    public static boolean filterMapLayer(ArcGISDynamicMapServiceLayer agsLayer, List<LayerItem> layerItems) {
        // Returns false when nothing could be applied (null layer or null layer infos), and true
        // once definitions are set and the layer is refreshed.
        if (agsLayer == null) {
            KLog.d("arcgis layer_filter layer" + agsLayer);
            return false;
        }
        HashMap<Integer, List<String>> typeIdsMap = filterDisplayTypes(layerItems);
        Set<Integer> keys = typeIdsMap.keySet();

        List<String> displayIds = new ArrayList<String>();

        for (int i = 0; i < layerItems.size(); i++) {
            LayerItem layerItem = layerItems.get(i);
            // Only items with choose equal to 1 count as selected. Every other value is treated as
            // not selected.
            if (layerItem.getChoose() == 1) {
                displayIds.add(layerItem.getTypeid());
            }
        }
        //选中
        Map<Integer, String> layerDefinition = new HashMap<Integer, String>();
        for (int key : keys) {
            List<String> typeIds = typeIdsMap.get(key);

            List<String> validIds = new ArrayList<>();    //当前图层中需要显示或隐藏的ids
            for (String checkId : displayIds) {
                if (typeIds != null && typeIds.contains(String.valueOf(checkId))) {
                    validIds.add(checkId);
                }
            }
            if (validIds.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("typeid in (");
                for (int i = 0, len = validIds.size(); i < len; i++) {
                    // Unlike the GisResType variant, ids are quoted as strings and no mapid
                    // condition is added. For example, "a" and "b" give "typeid in ('a','b') "
                    // with a trailing space.
                    sb.append("'").append(validIds.get(i)).append("'");
                    if (i < len - 1) {
                        sb.append(",");
                    }
                }
                sb.append(") ");
                layerDefinition.put(key, sb.toString());
                continue;
            } else {
                layerDefinition.put(key, null);
            }
        }
        ArcGISLayerInfo[] layerInfors = agsLayer.getAllLayers();
        if (layerInfors == null) {
            KLog.d("arcgis layer_filter layerInfors" + layerInfors);
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (ArcGISLayerInfo layerInfor : layerInfors) {
            boolean lv = layerInfor.isVisible();
            int layerId = layerInfor.getId();

            if (layerDefinition.containsKey(layerId)) {
                lv = layerDefinition.get(layerId) != null ? true : false;
            }
            layerInfor.setVisible(lv);
            sb.append(layerInfor.getId()).append(":").append(layerInfor.isVisible()).append("; ");
        }
        KLog.d("arcgis layer_filter", sb.toString());
        KLog.d("arcgis layer_filter", layerDefinition.toString());
        agsLayer.setLayerDefinitions(layerDefinition);
        agsLayer.refresh();
        return true;
    }

    /**
     * 根据当前选中状态 过滤出界面中显示的图层
     */
    public static void filterMapLayerByMapId(ArcGISDynamicMapServiceLayer agsLayer, HashMap<GisResType, Boolean> displayResTypeMap, String mapId) {
        // Every grouped key gets the same "mapid=<mapId>" definition, whatever the Boolean values
        // are. For example, mapId "7" gives "mapid=7". Sublayer visibility is left as it is.
        if (agsLayer == null) {
            return;
        }
        HashMap<Integer, List<String>> typeIdsMap = filterDisplayTypes(displayResTypeMap);
        Set<Integer> keys = typeIdsMap.keySet();

        Map<Integer, String> layerDefinition = new HashMap<Integer, String>();
        for (int key : keys) {
            layerDefinition.put(key, "mapid=" + mapId);
        }
        agsLayer.setLayerDefinitions(layerDefinition);
        agsLayer.refresh();
    }

    /**
     * evlp must not be null. An envelope with zero width or height, such as a single point, is
     * handled as a point at its max corner instead of being set as the extent.
     */
    public static void setMapExtent(final MapView mapView, Envelope evlp) {
        if (evlp.getXMax() == evlp.getXMin() || evlp.getYMax() == evlp.getYMin()) {
            double posiY = evlp.getYMax();
            double posiX = evlp.getXMax();
            final Point mapPoint = new Point(posiX, posiY);

            // A NaN scale means the map is not ready yet. The zoom is tried once after 300 ms on
            // the UI thread, with no retry if the map is still not ready.
            if (Double.valueOf(mapView.getScale()).isNaN()) {
                // 比例尺尚未就绪时延迟缩放
                mapView.postDelayed(() -> mapView.zoomToScale(mapPoint, 4514), 300);
            } else {
                // A larger scale value means the map is zoomed further out. So the map zooms in to
                // 4514 only when it is further out than that, or when the scale reads 0. Otherwise
                // it just pans to the point and keeps the current zoom.
                if (mapView.getScale() > 4514 || mapView.getScale() == 0.0) {
                    mapView.zoomToScale(mapPoint, 4514);
                } else {
                    mapView.centerAt(mapPoint, true);
                }
            }
        } else {
            mapView.setExtent(evlp);
        }
    }

    /**
     * 绘制范围线
     */
    public static GeometryInfo drawPolygon(GraphicsLayer designLayer, String geoJson, int outlineColor) {
        // geoJson must be a JSON object with a "rings" array of rings, each a list of [x, y]
        // pairs. Each ring is drawn as its own polygon graphic, and the returned GeometryInfo
        // collects the graphic ids in ring order plus a bounding envelope over all the rings.
        if (TextUtils.isEmpty(geoJson)) {
            return null;
        }

        JsonParser jsonParser = new JsonParser();
        // Malformed JSON, or JSON that is not an object, throws here. The method does not return
        // null in that case.
        JsonObject rings = jsonParser.parse(geoJson).getAsJsonObject();
        JsonArray ringArr = rings.getAsJsonArray("rings");
        if (ringArr == null || ringArr.size() == 0) {
            return null;
        }

        GeometryInfo workpieceInfo = new GeometryInfo();
        JsonArray pointArr;
        JsonArray point;
        List<Point> pointList;

        double xMax = 0, yMax = 0, xMin = 0, yMin = 0;
        for (int i = 0, ringsSize = ringArr.size(); i < ringsSize; i++) {
            pointArr = ringArr.get(i).getAsJsonArray();
            pointList = new ArrayList<Point>();
            for (int j = 0, pointArrTotal = pointArr.size(); j < pointArrTotal; j++) {
                point = pointArr.get(j).getAsJsonArray();
                pointList.add(new Point(point.get(0).getAsDouble(), point.get(1).getAsDouble()));
                // The very first point seeds all four bounds. Every later point, in any ring, only
                // widens them.
                if (i == 0 && j == 0) {
                    xMax = point.get(0).getAsDouble();
                    xMin = point.get(0).getAsDouble();
                    yMax = point.get(1).getAsDouble();
                    yMin = point.get(1).getAsDouble();
                } else {
                    xMax = Math.max(xMax, point.get(0).getAsDouble());
                    xMin = Math.min(xMin, point.get(0).getAsDouble());
                    yMax = Math.max(yMax, point.get(1).getAsDouble());
                    yMin = Math.min(yMin, point.get(1).getAsDouble());
                }
            }
            int index = drawPolygon(designLayer, pointList, outlineColor);
            // The id list is created on the first ring if the GeometryInfo has none yet, and later
            // rings append to it.
            if (workpieceInfo.getIndexList() == null) {
                List<Integer> temp = new ArrayList<Integer>();
                temp.add(index);
                workpieceInfo.setIndexList(temp);
            } else {
                workpieceInfo.getIndexList().add(index);
            }
        }

        // An envelope is set only when all four bounds are non-zero, so a shape touching x = 0 or
        // y = 0 gets no envelope. Example: a ring [[1,2],[3,5],[2,4]] gives xMin 1, yMin 2, xMax
        // 3, yMax 5.
        if (xMax != 0 && yMax != 0 && xMin != 0 && yMin != 0) {
            Envelope evlp = new Envelope();
            evlp.setCoords(xMin, yMin, xMax, yMax);
            workpieceInfo.setEnvelope(evlp);
        }

        return workpieceInfo;
    }

    /**
     * Returns one envelope that bounds the ring geometry of every Res in the list. It returns null
     * for a null or empty list, for any Res without rings, or when a bound is exactly 0.
     */
    public static Envelope calculteEntent(List<Res> calculateList) {
        if (calculateList == null || calculateList.size() == 0) {
            return null;
        }
        List<Res> selectList = new ArrayList<Res>();
        for (Res res : calculateList) {
            selectList.add(res);
        }

        JsonArray pointArr;
        JsonArray point;
        JsonObject rings;
        JsonArray ringArr;
        JsonParser jsonParser;

        List<Point> pointList;
        double xMax = 0, yMax = 0, xMin = 0, yMin = 0;
        String geoJson;
        for (int m = 0, listSize = selectList.size(); m < listSize; m++) {
            geoJson = selectList.get(m).getGeometry();
            jsonParser = new JsonParser();
            rings = jsonParser.parse(geoJson).getAsJsonObject();
            ringArr = rings.getAsJsonArray("rings");

            // A single Res with a missing or empty "rings" array makes the whole result null, even
            // when the other entries are valid.
            if (ringArr == null || ringArr.size() == 0) {
                return null;
            }

            GeometryInfo workpieceInfo = new GeometryInfo();
            for (int i = 0, ringsSize = ringArr.size(); i < ringsSize; i++) {
                pointArr = ringArr.get(i).getAsJsonArray();
                pointList = new ArrayList<Point>();

                for (int j = 0, pointArrTotal = pointArr.size(); j < pointArrTotal; j++) {
                    point = pointArr.get(j).getAsJsonArray();
                    pointList.add(new Point(point.get(0).getAsDouble(), point.get(1).getAsDouble()));
                    // Bounds are seeded only by the first point of the first ring of the first
                    // Res, so the envelope accumulates across the whole list and is not reset for
                    // each Res.
                    if (m == 0 && i == 0 && j == 0) {
                        yMax = point.get(1).getAsDouble();
                        yMin = point.get(1).getAsDouble();
                        xMax = point.get(0).getAsDouble();
                        xMin = point.get(0).getAsDouble();
                    } else {
                        yMax = Math.max(yMax, point.get(1).getAsDouble());
                        yMin = Math.min(yMin, point.get(1).getAsDouble());
                        xMax = Math.max(xMax, point.get(0).getAsDouble());
                        xMin = Math.min(xMin, point.get(0).getAsDouble());
                    }
                }
            }
        }

        // As in drawPolygon, any bound equal to 0 means no envelope is returned.
        if (yMax == 0 || yMin == 0 || xMax == 0 || xMin == 0) {
            return null;
        }
        Envelope evlp = new Envelope();
        evlp.setCoords(xMin, yMin, xMax, yMax);
        return evlp;
    }

    /**
     * 绘制范围线
     *
     * @return 图形索引
     */
    public static int drawPolygon(GraphicsLayer graphicsLayer, List<Point> pointList, int outlineColor) {
        // The points form one path in list order. An empty list still adds an empty polygon
        // graphic. outlineColor is used as the solid fill color, and no separate outline symbol is
        // set.
        Polygon polygon = new Polygon();
        Point point;
        for (int i = 0, size = pointList.size(); i < size; i++) {
            point = pointList.get(i);
            if (i == 0) {
                polygon.startPath(point);
            } else {
                polygon.lineTo(point);
            }
        }
        SimpleFillSymbol fillSymbol = new SimpleFillSymbol(outlineColor, SimpleFillSymbol.STYLE.SOLID);
        int index = graphicsLayer.addGraphic(new Graphic(polygon, fillSymbol));
        return index;
    }

    /**
     * 显示点标记
     *
     * @param point         要添加的点
     * @param resid         自定义显示的图标id
     * @param offsetX       x偏移
     * @param offsetY       y偏移
     * @return 图形索引
     */
    public static int displayPoint(GraphicsLayer graphicsLayer, Point point, int resid, int offsetX, int offsetY, Object obj) {
        // The icon is loaded from the application context. The attributes store x and y as
        // strings, plus obj under "object" when obj is not null, so a later lookup of the graphic
        // can read them back.
        Drawable drawable = App.getContext().getResources().getDrawable(resid);
        PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol(drawable);
        markerSymbol.setOffsetX(offsetX);
        markerSymbol.setOffsetY(offsetY);
        Map<String, Object> map = new HashMap<>();
        map.put("x", String.valueOf(point.getX()));
        map.put("y", String.valueOf(point.getY()));
        if (obj != null) {
            map.put("object", obj);
        }
        // 绘制标记Graphic
        Graphic markerGraphic = new Graphic(point, markerSymbol, map, 0);
        int index = graphicsLayer.addGraphic(markerGraphic);
        return index;
    }

    /**
     * 显示点标记
     */
    public static int displayPointAddText(GraphicsLayer graphicsLayer, Point point, int resid, int offsetX, int offsetY, Object obj) {
        // Two graphics are added: first a text label showing x and y on two lines, then the icon
        // marker. Only the marker's id is returned, so the label's id is not returned.
        Drawable drawable = App.getContext().getResources().getDrawable(resid);
        PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol(drawable);

        markerSymbol.setOffsetX(offsetX);
        markerSymbol.setOffsetY(offsetY);

        Map<String, Object> map = new HashMap<>();
        map.put("x", String.valueOf(point.getX()));
        map.put("y", String.valueOf(point.getY()));
        if (obj != null) {
            map.put("object", obj);
        }
        // 绘制Graphic
        Graphic markerGraphic = new Graphic(point, markerSymbol, map, 0);

        String text = String.valueOf(point.getX()) + System.getProperty("line.separator") + String.valueOf(point.getY());
        // The size 14 passed to the constructor is set again explicitly.
        TextSymbol textSymbol = new TextSymbol(14, text, Color.BLACK);
        textSymbol.setSize(14);
        Graphic textGraphic = new Graphic(point, textSymbol);
        graphicsLayer.addGraphic(textGraphic);

        return graphicsLayer.addGraphic(markerGraphic);
    }

    /**
     * 刷新地图图层
     */
    public static void refreshMapLayer(MapView mapView) {
        // The scale moves by 100 in either direction, which makes the map redraw. Example: scale
        // 5000 with max 1000 becomes 4900. Scale 1050 with max 1000 differs by only 50, so it
        // becomes 1150.
        double currentScale = mapView.getScale();
        double maxScale = mapView.getMaxScale();

        if (currentScale > maxScale && (currentScale - maxScale) > 100) {
            currentScale = currentScale - 100;
        } else {
            currentScale = currentScale + 100;
        }
        mapView.setScale(currentScale);
    }

    /**
     * Returns the graphic id of the best hit within 30 pixels of the screen position (x, y), or -1
     * when the layer is null or not initialized, or when nothing qualifies.
     */
    public static int getNearstGraphic(MapView mapView, GraphicsLayer graphicsLayer, float x, float y) {
        if (graphicsLayer == null) {
            return -1;
        }
        if (!graphicsLayer.isInitialized()) {
            return -1;
        }
        int[] allHits = graphicsLayer.getGraphicIDs(x, y, 30);

        if (allHits == null) {
            return -1;
        }
        double distance;
        double minDistance = Double.MAX_VALUE;
        double minAreaPerimeter = Double.MAX_VALUE;
        int nearestIndex = -1;
        int polyIndex = -1;
        int numHits = allHits.length;
        Graphic graphic;

        for (int i = 0; i < numHits; i++) {
            graphic = graphicsLayer.getGraphic(allHits[i]);
            if (graphic.getGeometry() instanceof Point) {
                // The point is converted to screen pixels so its distance can be compared with the
                // tap coordinates, which are also in pixels.
                Point point = mapView.toScreenPoint((Point) graphic.getGeometry());
                double currentX = point.getX();
                double currentY = point.getY();
                distance = Math.sqrt(Math.pow((x - currentX), 2)
                        + Math.pow((y - currentY), 2));
                if (distance < minDistance) {
                    minDistance = distance;
                    nearestIndex = i;
                }
            } else if (graphic.getGeometry() instanceof Polygon
                    || graphic.getGeometry() instanceof Polyline) {
                // For polygons and polylines, the last hit in the array wins. Setting
                // minAreaPerimeter to 0 is what lets the second check below accept it.
                polyIndex = i;
                minAreaPerimeter = 0;
            }
        }

        // pick the nearest point
        if (minDistance < 246) {
            // A point hit takes priority over any line or area. Example: hits [point id 7 at 10
            // px, polygon id 9] return 7. Hits containing only the polygon return 9.
            if (nearestIndex >= 0) {
                return allHits[nearestIndex];
            }
        }

        // otherwise pick the last hit polygon or polyline
        if (minAreaPerimeter < 246) {
            if (polyIndex >= 0) {
                return allHits[polyIndex];
            }
        }

        return -1;
    }

    public static int drawLine(GraphicsLayer graphicsLayer, List<Point> pointList, int color) {
        // Uses a default line width of 3.
        return drawLine(graphicsLayer, pointList, color, 3);
    }

    /**
     * @param graphicsLayer Gis制图图层
     * @param width         线宽
     * @return 图形ID
     */
    public static int drawLine(GraphicsLayer graphicsLayer, List<Point> pointList, int color, int width) {
        // A null or empty list still adds an empty polyline graphic and returns its id.
        Polyline polyline = new Polyline();
        if (pointList != null && pointList.size() > 0) {
            Point point;
            for (int i = 0, size = pointList.size(); i < size; i++) {
                point = pointList.get(i);
                if (i == 0) {
                    polyline.startPath(point.getX(), point.getY());
                } else {
                    polyline.lineTo(point.getX(), point.getY());
                }
            }
        }
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(color, width);
        int index = graphicsLayer.addGraphic(new Graphic(polyline, simpleLineSymbol));
        return index;
    }

    public static int drawLine(GraphicsLayer graphicsLayer, List<Point> pointList, SimpleLineSymbol simpleLineSymbol) {
        // Same as the overload above, except the caller supplies the whole symbol, including its
        // style.
        Polyline polyline = new Polyline();
        if (pointList != null && pointList.size() > 0) {
            Point point;
            for (int i = 0, size = pointList.size(); i < size; i++) {
                point = pointList.get(i);
                if (i == 0) {
                    polyline.startPath(point.getX(), point.getY());
                } else {
                    polyline.lineTo(point.getX(), point.getY());
                }
            }
        }
        int index = graphicsLayer.addGraphic(new Graphic(polyline, simpleLineSymbol));
        return index;
    }

    /**
     * 获取当前已知范围类型为4个点的geometry
     *
     * @param mapView mapView
     */
    public static String getMapExtent(MapView mapView) {
        // Returns "" for a null view, a missing extent, or an extent polygon without exactly 4
        // points. Otherwise it returns "x0,y0,x2,y2" from polygon points 0 and 2, each formatted
        // by StringUtil.double2String.
        if (mapView == null) {
            return "";
        }

        Polygon polygon = mapView.getExtent();
        if (polygon == null) {
            return "";
        }
        if (polygon.getPointCount() != 4) {
            return "";
        }
        Point topLeft = polygon.getPoint(0);
        Point bottomRight = polygon.getPoint(2);
        if (topLeft == null || bottomRight == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append(StringUtil.double2String(topLeft.getX())).append(",");
        sb.append(StringUtil.double2String(topLeft.getY())).append(",");
        sb.append(StringUtil.double2String(bottomRight.getX())).append(",");
        sb.append(StringUtil.double2String(bottomRight.getY()));
        return sb.toString();
    }

    /**
     * 绘制圆形多边形
     *
     * @param distance 按照米为单位设置
     */
    public static void drawCircle(MapView mapView, GraphicsLayer graphicLayer, Point point, double distance) {
        // Nothing is drawn for a null argument or for a distance that is zero or negative.
        if (mapView == null || graphicLayer == null || point == null) {
            return;
        }
        if (distance <= 0) {
            return;
        }

        //按照米为单位设置（9001）
        LinearUnit unit = new LinearUnit(9001);
        // The buffer is computed in the map view's spatial reference, so the circle is centered on
        // point in that reference.
        final Polygon polygon = GeometryEngine.buffer(point, mapView.getSpatialReference(), distance, unit);

        // The fill is blue with alpha 30 over a 0.5-width blue outline. The graphic id is not
        // returned.
        FillSymbol blueFill = new SimpleFillSymbol(Color.BLUE);
        blueFill.setOutline(new SimpleLineSymbol(Color.BLUE, 0.5f));
        blueFill.setAlpha(30);
        graphicLayer.addGraphic(new Graphic(polygon, blueFill));
    }

    /**
     * 显示设计资源
     *
     * @param latitude      纬度
     * @param longitude     经度
     * @return 返回图形ID，否则返回0
     */
    public static int displayDesignRes(Context context, GraphicsLayer graphicsLayer, String latitude, String longitude) {
        // Both coordinates are strings. If both contain a comma, their first two values form a
        // dashed two-point line with longitude as x and latitude as y. Otherwise they form a
        // single marker. Example: latitude "30.1,30.2" and longitude "120.5,120.6" give a line
        // from (120.5, 30.1) to (120.6, 30.2). Any values after the second are ignored.
        try {
            int index;
            if (latitude.contains(",") && longitude.contains(",")) {
                String[] lats = latitude.split(",");
                String[] lngs = longitude.split(",");
                List<Point> points = new ArrayList<Point>();
                points.add(new Point(Double.parseDouble(lngs[0]), Double.parseDouble(lats[0])));
                points.add(new Point(Double.parseDouble(lngs[1]), Double.parseDouble(lats[1])));
                SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(context.getResources().getColor(R.color.color1afa29), 4);
                simpleLineSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
                index = ArcgisMapManager.drawLine(graphicsLayer, points, simpleLineSymbol);
            } else {
                double lngD = Double.parseDouble(longitude);
                double latD = Double.parseDouble(latitude);
                index = ArcgisMapManager.displayPoint(graphicsLayer, new Point(lngD, latD), R.drawable.ic_marked, 0, 0, null);
            }
            return index;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
