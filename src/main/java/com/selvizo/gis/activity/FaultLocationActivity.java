/*
 * Finds a fault point on a line section of the map. sectionType maps faulttype to a resource type,
 * and that type is used both for the identify query and for filtering its answer. A map tap sets
 * picking and sends an identify request; findByGeomSuc takes the first matching section, and it
 * passes other answers to the base class. FaultLocationWindowManager then collects a distance and
 * an end, and locate walks the section's vertices to mark and centre the point that far along.
 */
package com.selvizo.gis.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.esri.core.geometry.Point;
import com.selvizo.common.config.GisConstant;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;
import com.selvizo.gis.dialog.FaultLocationWindowManager;
import com.selvizo.gis.utils.ArcgisMapManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 故障定位, opened from the fault menu with faulttype "1" (cable section), "2" (duct section) or
 * "3" (pole-line section): a tap on the map picks a section of that type, FaultLocationWindowManager
 * asks from which end and how far, and the point that far along the section is marked and centred.
 */
@Route(path = RouterPath.Gis.FAULT_LOCATION)
public class FaultLocationActivity extends BaseGisMapActivity {

    /**
     * "2" and "3" choose duct and pole-line; any other value, null included, falls back to the
     * cable section type and title.
     */
    @Autowired
    String faulttype;

    /**
     * A tap's identify request is out; its answer picks the section.
     */
    private boolean picking;
    /**
     * Section chosen by the last tap; locate reads its geometry paths.
     */
    GisAroundItemBean section;
    /**
     * Result of the last locate; it stays null when the distance runs past the section's end.
     */
    Point faultPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_fault_location;
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvTitle.setText("2".equals(faulttype) ? R.string.gisports_fault_2 : "3".equals(faulttype) ? R.string.gisports_fault_3 : R.string.gisports_fault_1);
        ToastUtil.show(R.string.gisports_fault_pick);
    }

    private String sectionType() {
        return "2".equals(faulttype) ? GisConstant.TYPE_LINE_GDD : "3".equals(faulttype) ? GisConstant.TYPE_LINE_GANDD : GisConstant.TYPE_GLD;
    }

    @Override
    protected String getResTypeIdParam() {
        return sectionType();
    }

    @Override
    protected boolean onSingleTagInterceptor(Point cpoint) {
        // The flag lets findByGeomSuc tell this tap's answer from identify answers started
        // elsewhere.
        picking = true;
        clickRes(false, cpoint.getX(), cpoint.getY(), "7", "", "20");
        return true;
    }

    @Override
    public void findByGeomSuc(GisAroundByGeomData gisResBean) {
        // Answers that no tap asked for go to the base class unchanged.
        if (!picking) {
            super.findByGeomSuc(gisResBean);
            return;
        }
        picking = false;
        // Only items of sectionType count, and when several match, the first in the answer is
        // used.
        List<GisAroundItemBean> sections = filterItemByTypes(gisResBean.getList(), sectionType());
        if (sections.isEmpty()) {
            ToastUtil.show(R.string.gisports_fault_none);
            return;
        }
        section = sections.get(0);
        new FaultLocationWindowManager(this, mapView, section.getName(), (distance, position) -> {
            try {
                // A distance that does not parse as a number shows a toast and places nothing.
                locate(Double.parseDouble(distance), position);
            } catch (NumberFormatException e) {
                ToastUtil.show(R.string.gisports_fault_distance);
            }
        }, null).popup();
    }

    /**
     * Marks the point the given metres along the section from its start (position 0) or its end
     * (position 1).
     */
    private void locate(double distance, int position) {
        // All paths are joined in order into one vertex list, and each coordinate is parsed from
        // its string.
        List<Point> points = new ArrayList<>();
        for (List<List<String>> path : section.getGeometry().getPaths()) {
            for (List<String> xy : path) {
                points.add(new Point(Double.parseDouble(xy.get(0)), Double.parseDouble(xy.get(1))));
            }
        }
        // Position 1 measures from the far end by walking the reversed vertex list.
        if (position == 1) {
            Collections.reverse(points);
        }
        double left = distance;
        double length = 0;
        faultPoint = null;
        // Each segment's length is subtracted from left, and the first segment with left <= its
        // length holds the point, placed by linear interpolation. For example, with segments of 30
        // and 50 and a distance of 40: 40 > 30, so left becomes 10; then 10 <= 50 gives t = 0.2
        // along the second segment. The loop still runs to the end so that length becomes the
        // total.
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            double segment = MapConfig.getDistance(a, b);
            if (faultPoint == null && left <= segment) {
                // A zero-length segment gives t = 0 instead of a division by zero, so the point
                // lands on its start vertex.
                double t = segment == 0 ? 0 : left / segment;
                faultPoint = new Point(a.getX() + (b.getX() - a.getX()) * t, a.getY() + (b.getY() - a.getY()) * t);
            }
            left -= segment;
            length += segment;
        }
        // Either the distance passes the end or there are fewer than two vertices. The toast then
        // shows the rounded total length, and the map is left as it was.
        if (faultPoint == null) {
            ToastUtil.show(getString(R.string.gisports_fault_too_far, String.valueOf(Math.round(length))));
            return;
        }
        // Only the new marker remains on the selection layer.
        selectGraphicLayer.removeAll();
        ArcgisMapManager.displayPoint(selectGraphicLayer, faultPoint, R.drawable.wg_icon_mark, 0, 23, null);
        mapView.centerAt(faultPoint, true);
        ToastUtil.show(getString(R.string.gisports_fault_found,
                getString(position == 1 ? R.string.gisports_fault_end : R.string.gisports_fault_start), String.valueOf(Math.round(distance))));
    }
}
