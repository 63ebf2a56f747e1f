/*
 * Lists saved map search records as rows showing each record's name in content_tv; the list given
 * to the constructor becomes the adapter's data.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.db.GisSearchRecordBean;
import com.selvizo.gis.R;

import java.util.List;

/**
 * 地图搜索记录
 */
public class GisSearchRecordAdapter extends BaseQuickAdapter<GisSearchRecordBean, BaseViewHolder> {

    public GisSearchRecordAdapter(List<GisSearchRecordBean> data) {
        super(R.layout.group_item3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GisSearchRecordBean item) {
        helper.setText(R.id.content_tv, item.getName());
    }
}
