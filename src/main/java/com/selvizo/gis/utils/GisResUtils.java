/*
 * Helps locate and highlight GIS resources on an ArcGIS MapView and opens a web page for adding
 * resources. Resources arrive as GisAroundItemBean records whose shape is "Point", "Polyline" or
 * "Polygon", with string coordinates and a geometry path. toGisAround derives an Envelope from the
 * shape and zooms the map to it, then displayRes draws the item on a GraphicsLayer after a short
 * timer. The getEnvelopeBy methods compute bounding boxes, and getPoints parses the first geometry
 * path into ArcGIS points. goResList builds the web page URL from coordinates and query values and
 * starts a web view that returns a result.
 */
package com.selvizo.gis.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.selvizo.common.app.App;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisAroundPoiItemBean;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.rx.RxTimerUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GisResUtils {

    /**
     * Base page URL for the second goResList; callers' key/value pairs are appended after its
     * existing query parameter with "&".
     */
    private static final String RES_LIST_URL = UrlConstant.getApiHost() + "html/pages/property/property.html?addPointRes=true";

    /**
     * 根据type获取相应的资源
     */
    public static List<GisAroundItemBean> getGisRes(List<GisAroundItemBean> dataL, String shape) {
        if (dataL == null || dataL.isEmpty()) {
            // Null or empty input yields null, whereas a non-empty list with no matching shape
            // yields an empty list, so callers must handle both.
            return null;
        }

        List<GisAroundItemBean> data = new ArrayList<>();
        for (GisAroundItemBean gisAroundItemBean : dataL) {
            if (gisAroundItemBean == null) {
                continue;
            }

            if (TextUtils.equals(gisAroundItemBean.getShape(), shape)) {
                data.add(gisAroundItemBean);
            }
        }
        return data;
    }

    /**
     * 已选的资源类型对应的id
     */
    public static String getSelectedResTypeIds(List<LayerItem> list) {
        // Joins the typeid of every item whose choose flag equals 1 with commas. For example,
        // items with typeid 3 chosen, 5 not chosen and 7 chosen give "3,7". Null or empty input
        // gives an empty string.
        String typeIds = "";
        if (list == null || list.isEmpty()) {
            return typeIds;
        }
        StringBuilder sb = new StringBuilder();

        for (LayerItem gisAroundChooseResItemBean : list) {
            if (gisAroundChooseResItemBean == null) {
                continue;
            }

            if (gisAroundChooseResItemBean.getChoose() == 1) {
                sb.append(gisAroundChooseResItemBean.getTypeid());
                sb.append(",");
            }
        }
        typeIds = sb.toString();

        if (!TextUtils.isEmpty(typeIds)) {
            // Drops the trailing comma left after the last appended id.
            typeIds = typeIds.substring(0, typeIds.length() - 1);
        }
        return typeIds;
    }

    public static void toGisAround(MapView mapView, GraphicsLayer polygonLayer, final GisAroundItemBean item) {
        if (mapView == null || polygonLayer == null || item == null) {
            return;
        }

        Envelope mapExtent = null;
        // Items of type GisConstant.TYPE_GLD are zoomed to as a single point from their x/y even
        // when their shape is a polyline, because their own geometry is drawn as several child
        // lines.
        if (TextUtils.equals(item.getShape(), "Point") || TextUtils.equals(item.getTypeId(), GisConstant.TYPE_GLD)) {
            mapExtent = new Envelope(Double.parseDouble(item.getX()), Double.parseDouble(item.getY()),
                    Double.parseDouble(item.getX()), Double.parseDouble(item.getY()));
        } else if (TextUtils.equals(item.getShape(), "Polyline")) {
            mapExtent = getEnvelopeByLine(item);
        } else if (TextUtils.equals(item.getShape(), "Polygon")) {
            mapExtent = getEnvelopeByPolygon(item);
        }

        // Shapes other than the three handled ones, or geometry that cannot form an envelope,
        // leave the map unchanged and draw nothing.
        if (mapExtent == null) {
            return;
        }
        ArcgisMapManager.setMapExtent(mapView, mapExtent);

        // Drawing happens after the extent is set, so the highlighted item lands in the newly
        // shown area.
        displayRes(polygonLayer, item);
    }

    public static void displayRes(GraphicsLayer polygonLayer, GisAroundItemBean item) {
        displayRes(polygonLayer, item, R.drawable.wg_icon_mark);
    }

    public static void displayRes(GraphicsLayer polygonLayer, final GisAroundItemBean item, int id) {
        // An item without both x and y is never drawn, even when its geometry path is present,
        // because the point is parsed before the shape is checked.
        if (TextUtils.isEmpty(item.getX()) || TextUtils.isEmpty(item.getY())) {
            return;
        }

        final Point point = new Point();
        point.setX(Double.parseDouble(item.getX()));
        point.setY(Double.parseDouble(item.getY()));

        // The graphics are added when the timer fires rather than at once, so the extent change
        // above is applied before drawing starts.
        new RxTimerUtil().timer(1L, aLong -> {
            if (TextUtils.equals(item.getShape(), "Point")) {
                ArcgisMapManager.displayPoint(polygonLayer, point, id, 0, 23, null);
            } else if (TextUtils.equals(item.getShape(), "Polyline")) {
                // For this type the item is a container, so each child bean in getList is drawn as
                // its own line and the parent geometry itself is ignored.
                if (TextUtils.equals(item.getTypeId(), GisConstant.TYPE_GLD)) {

                    List<GisAroundItemBean> gisAroundItemBeans = item.getList();
                    if (gisAroundItemBeans == null || gisAroundItemBeans.isEmpty()) {
                        return;
                    }

                    for (GisAroundItemBean gisAroundItemBean : gisAroundItemBeans) {
                        drawLine(polygonLayer, gisAroundItemBean);
                    }
                } else {
                    drawLine(polygonLayer, item);
                }
            } else if (TextUtils.equals(item.getShape(), "Polygon")) {
                // getPoints may return null here when the geometry is missing, and that null is
                // passed straight to drawPolygon.
                ArcgisMapManager.drawPolygon(polygonLayer, getPoints(item), App.getContext().getResources().getColor(R.color.wg_polygon));
            }
        });
    }

    public static void drawLine(GraphicsLayer polygonLayer, GisAroundItemBean item) {
        List<Point> points = getPoints(item);
        // Only two-point segments are drawn; a path with more or fewer vertices is skipped
        // silently.
        if (points == null || points.size() != 2) {
            return;
        }

        ArcgisMapManager.drawLine(polygonLayer, points, App.getContext().getResources().getColor(R.color.colorFFB70A));
    }

    public static void toGisAround(MapView mapView, GraphicsLayer polygonLayer, final GisAroundPoiItemBean item) {
        if (mapView == null || polygonLayer == null || item == null) {
            return;
        }

        // POI items have no shape, so the map is always zoomed to a zero-size envelope at their
        // x/y and a single marker is drawn. Both coordinates must parse as doubles.
        Envelope mapExtent = new Envelope(Double.parseDouble(item.getX()), Double.parseDouble(item.getY()),
                Double.parseDouble(item.getX()), Double.parseDouble(item.getY()));
        ArcgisMapManager.setMapExtent(mapView, mapExtent);

        final Point point = new Point();
        point.setX(Double.parseDouble(item.getX()));
        point.setY(Double.parseDouble(item.getY()));
        new RxTimerUtil().timer(1L, aLong -> {
            ArcgisMapManager.displayPoint(polygonLayer, point, R.drawable.wg_icon_mark, 0, 23, null);
        });
    }

    private static Envelope getEnvelopeByLine(GisAroundItemBean item) {
        List<Point> points = getPoints(item);

        // A line's envelope is built straight from its two endpoints as opposed corners, with no
        // min/max ordering.
        if (points == null || points.size() != 2) {
            return null;
        }

        return new Envelope(points.get(0).getX(), points.get(0).getY(), points.get(1).getX(), points.get(1).getY());
    }

    private static Envelope getEnvelopeByPolygon(GisAroundItemBean item) {
        List<Point> points = getPoints(item);

        // At least three vertices are needed to form a polygon box; fewer returns null.
        if (points == null || points.size() <= 2) {
            return null;
        }

        // For example, points (10,20), (30,5) and (15,40) give Envelope(10, 5, 30, 40).
        double maxY = 0;
        double minY = 0;
        double maxX = 0;
        double minX = 0;
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (i == 0) {
                maxY = point.getY();
                minY = point.getY();
                maxX = point.getX();
                minX = point.getX();
                continue;
            }

            maxY = Math.max(maxY, point.getY());
            minY = Math.min(minY, point.getY());
            maxX = Math.max(maxX, point.getX());
            minX = Math.min(minX, point.getX());
        }

        // A box whose bounds are all zero is treated as no geometry, so a shape that lies only at
        // the origin also yields null.
        if (maxY == 0 && minY == 0 && maxX == 0 && minX == 0) {
            return null;
        }
        return new Envelope(minX, minY, maxX, maxY);
    }

    /**
     * Returns the min/max bounding box of the points. An empty list leaves every bound at zero and
     * so returns null.
     */
    public static Envelope getEnvelopeByPoints(List<Point> points) {
        double maxY = 0;
        double minY = 0;
        double maxX = 0;
        double minX = 0;
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (i == 0) {
                maxY = point.getY();
                minY = point.getY();
                maxX = point.getX();
                minX = point.getX();
                continue;
            }

            maxY = Math.max(maxY, point.getY());
            minY = Math.min(minY, point.getY());
            maxX = Math.max(maxX, point.getX());
            minX = Math.min(minX, point.getX());
        }

        if (maxY == 0 && minY == 0 && maxX == 0 && minX == 0) {
            return null;
        }
        return new Envelope(minX, minY, maxX, maxY);
    }

    /**
     * Bounds are taken from each bean's own x/y strings, parsed for every comparison; each bean
     * must hold parseable coordinates.
     */
    public static Envelope getEnvelopeByLines(List<GisAroundItemBean> itemBeans) {
        double maxY = 0;
        double minY = 0;
        double maxX = 0;
        double minX = 0;
        for (int i = 0; i < itemBeans.size(); i++) {
            if (i == 0) {
                maxY = Double.parseDouble(itemBeans.get(i).getY());
                minY = Double.parseDouble(itemBeans.get(i).getY());
                maxX = Double.parseDouble(itemBeans.get(i).getX());
                minX = Double.parseDouble(itemBeans.get(i).getX());
                continue;
            }

            maxY = Math.max(maxY, Double.parseDouble(itemBeans.get(i).getY()));
            minY = Math.min(minY, Double.parseDouble(itemBeans.get(i).getY()));
            maxX = Math.max(maxX, Double.parseDouble(itemBeans.get(i).getX()));
            minX = Math.min(minX, Double.parseDouble(itemBeans.get(i).getX()));
        }

        if (maxY == 0 && minY == 0 && maxX == 0 && minX == 0) {
            return null;
        }
        return new Envelope(minX, minY, maxX, maxY);
    }

    public static Envelope getEnvelopeByPolygon(List<GisAroundItemBean> itemBeans) {
        // Fewer than two beans returns null; otherwise the box is the same one getEnvelopeByLines
        // computes.
        if (itemBeans == null || itemBeans.size() < 2) {
            return null;
        }

        return getEnvelopeByLines(itemBeans);
    }

    /**
     * Reads only the first path of the geometry. Each vertex must be a list of exactly two strings
     * (x then y), and any other entry is skipped. For example, [["1.5","2"],["3"]] yields one
     * point, (1.5, 2.0). Returns null when the geometry or its first path is missing or empty.
     */
    public static List<Point> getPoints(GisAroundItemBean item) {
        GisAroundItemBean.GeometryBean geometryBean = item.getGeometry();
        if (geometryBean == null) {
            return null;
        }

        List<List<List<String>>> paths = geometryBean.getPaths();
        if (paths == null || paths.isEmpty()) {
            return null;
        }

        List<List<String>> pointS = paths.get(0);

        if (pointS == null || pointS.isEmpty()) {
            return null;
        }

        List<Point> points = new ArrayList<>();
        for (int i = 0; i < pointS.size(); i++) {
            List<String> pp = pointS.get(i);

            if (pp == null || pp.size() != 2) {
                continue;
            }

            points.add(new Point(Double.parseDouble(pp.get(0)), Double.parseDouble(pp.get(1))));
        }

        return points;
    }

    /**
     * Linear search comparing ids. It returns the key of the first cached bean with the same id in
     * the map's iteration order, or -1 when none matches or any argument is null or empty.
     */
    public static int getGisAroundKey(Map<Integer, GisAroundItemBean> throughCableMap, GisAroundItemBean itemBean) {
        if (throughCableMap == null || throughCableMap.isEmpty() || itemBean == null) {
            return -1;
        }

        for (Map.Entry<Integer, GisAroundItemBean> entry : throughCableMap.entrySet()) {
            GisAroundItemBean cacheBean = entry.getValue();
            if (cacheBean == null) {
                continue;
            }

            if (TextUtils.equals(cacheBean.getId(), itemBean.getId())) {
                return entry.getKey();
            }
        }

        return -1;
    }

    /**
     * Same filtering and null/empty contract as getGisRes, but matching on typeId instead of
     * shape.
     */
    public static List<GisAroundItemBean> getGisAroundResByTypeId(List<GisAroundItemBean> dataL, String typeId) {
        if (dataL == null || dataL.isEmpty()) {
            return null;
        }

        List<GisAroundItemBean> data = new ArrayList<>();
        for (GisAroundItemBean gisAroundItemBean : dataL) {
            if (gisAroundItemBean == null) {
                continue;
            }

            if (TextUtils.equals(gisAroundItemBean.getTypeId(), typeId)) {
                data.add(gisAroundItemBean);
            }
        }
        return data;
    }

    public static void goResList(Activity activity, int code, String orderId, String x, String y, String resTypeId) {
        // The raw web Mercator values go in as webx/weby. The converted x/y pair is added only
        // when mercatorTo84 returns a point, and x and y must parse as doubles.
        String url = UrlConstant.getApiHost() + "html/pages/property/property.html?addPointRes=true" + "&orderId=" + orderId + "&webx=" + x + "&weby=" + y + "&resTypeId=" + resTypeId;

        ZTECoordinateConverter.ZTEPoint ztePoint = MapConfig.mercatorTo84(Double.parseDouble(x), Double.parseDouble(y));
        if (ztePoint != null) {
            url += "&x=" + ztePoint.getX() + "&y=" + ztePoint.getY();
        }
        ActivityJumper.toCommonWebViewForResut(activity, code, url);
    }

    public static void goResList(Activity activity, int code, HashMap<String, String> map) {

        // Entries are appended in HashMap iteration order, so the order of query parameters is not
        // fixed.
        StringBuilder sb = new StringBuilder(RES_LIST_URL);
        if (map != null && map.size() > 0) {
            map.forEach((s, s2) -> {
                sb.append("&");
                sb.append(s);
                sb.append("=");
                sb.append(s2);
            });
        }

        // The map must contain parseable "webx" and "weby" values, because they are read here
        // regardless of the size check above.
        ZTECoordinateConverter.ZTEPoint ztePoint = MapConfig.mercatorTo84(Double.parseDouble(map.get("webx")), Double.parseDouble(map.get("weby")));
        if (ztePoint != null) {
            sb.append("&x=");
            sb.append(ztePoint.getX());
            sb.append("&y=");
            sb.append(ztePoint.getY());
        }

        // User id and name come from stored preferences at call time and are appended without
        // encoding.
        sb.append("&userId=");
        sb.append(SpUtils.decodeString("user_id"));
        sb.append("&userName=");
        sb.append(SpUtils.decodeString("user_name"));
        ActivityJumper.toCommonWebViewForResut(activity, code, sb.toString());
    }
}
