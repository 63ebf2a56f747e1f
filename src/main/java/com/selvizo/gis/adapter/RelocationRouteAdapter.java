/*
 * Shows candidate routing plans, each item being a list of route beans, as a titled row with a
 * collapsible list of its child line names. Tapping the title shows or hides that list, and the
 * location button is reported through the adapter's child-click listener.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.gis.R;

import java.util.ArrayList;
import java.util.List;

/**
 * [资源纠错选择路由适配器]
 */
public class RelocationRouteAdapter extends BaseQuickAdapter<List<RelocationCableBean.RouteBean>,BaseViewHolder> {

    public RelocationRouteAdapter(List<List<RelocationCableBean.RouteBean>> data) {
        super(R.layout.item_relocation_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<RelocationCableBean.RouteBean> item) {
        // Titles are numbered from 1 by adapter position, so the first row reads 路由方案1.
        helper.setText(R.id.tvName, "路由方案" + (helper.getAdapterPosition() + 1));
        helper.addOnClickListener(R.id.btnLocation);

        LinearLayout llChild = helper.itemView.findViewById(R.id.llChild);
        // 复用的item需先清空之前添加的子线路
        llChild.removeAllViews();
        // Only RouteChildLine entries produce a text row; each row is one line and ends with an
        // ellipsis when too long.
        List<RelocationCableBean.RouteChildLine> routeChildLines = getLinesByRoute(item);
        for(int x = 0; x < routeChildLines.size(); x++) {
            TextView textView = new TextView(mContext);
            textView.setText(routeChildLines.get(x).getResName());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            llChild.addView(textView);
        }
        // The listener is set again on each bind and switches llChild between VISIBLE and GONE
        // based on its visibility at the moment of the tap.
        helper.itemView.findViewById(R.id.tvName).setOnClickListener(v -> {
            if (llChild.getVisibility() == View.VISIBLE) {
                llChild.setVisibility(View.GONE);
            } else {
                llChild.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Filters by runtime type and keeps the original order; an empty list or one with no child
     * lines gives an empty result.
     */
    private List<RelocationCableBean.RouteChildLine> getLinesByRoute(List<RelocationCableBean.RouteBean> routes) {
        List<RelocationCableBean.RouteChildLine> list = new ArrayList<>();
        for (int x = 0; x < routes.size(); x++) {
            if (routes.get(x) instanceof RelocationCableBean.RouteChildLine) {
                list.add(((RelocationCableBean.RouteChildLine) routes.get(x)));
            }
        }
        return list;
    }
}
