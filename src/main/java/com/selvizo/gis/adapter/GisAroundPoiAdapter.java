/*
 * Lists GisAroundPoiItemBean places by name. Once a location point has been set, each row also
 * shows the place's distance from that point, computed by MapConfig.getDistance.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.esri.core.geometry.Point;
import com.selvizo.common.location.AMapUtil;
import com.selvizo.common.model.response.GisAroundPoiItemBean;
import com.selvizo.gis.R;
import com.selvizo.gis.context.MapConfig;

import java.util.List;

public class GisAroundPoiAdapter extends BaseQuickAdapter<GisAroundPoiItemBean, BaseViewHolder> {
    /**
     * This is the reference point for distances, and while it is null every distance text stays
     * blank.
     */
    private Point locationPoint;

    public GisAroundPoiAdapter(List<GisAroundPoiItemBean> data) {
        super(R.layout.gis_around_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GisAroundPoiItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both coordinates must be non-empty. They are parsed as doubles, so non-numeric text
        // throws a NumberFormatException during binding.
        if (locationPoint != null && !TextUtils.isEmpty(item.getX()) && !TextUtils.isEmpty(item.getY())) {
            Point point = new Point(Double.parseDouble(item.getX()), Double.parseDouble(item.getY()));
            double distance = MapConfig.getDistance(locationPoint, point);
            helper.setText(R.id.tv_distance, AMapUtil.getKm(distance));
        } else helper.setText(R.id.tv_distance, "");


    }

    /**
     * This method only stores the point, and rows show the new distances after the list is
     * refreshed.
     */
    public void setLocationPoint(Point locationPoint) {
        this.locationPoint = locationPoint;
    }
}
