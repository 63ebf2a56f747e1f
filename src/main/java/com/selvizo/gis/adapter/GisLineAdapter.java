/*
 * Shows GisAroundItemBean entries as rows that display only each bean's name; the constructor
 * passes no list, so data is supplied later through the adapter's setters.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.gis.R;

/**
 * 选择光缆的adapter
 */
public class GisLineAdapter extends BaseQuickAdapter<GisAroundItemBean, BaseViewHolder> {

    public GisLineAdapter() {
        super(R.layout.item_gis_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, GisAroundItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
