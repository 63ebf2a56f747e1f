/*
 * Shows selected resource section names, given as plain strings, one per row in tv_name.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;

/**
 * [资源纠错选中资源段名称适配器]
 */
public class SectLineAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SectLineAdapter() {
        super(R.layout.item_sect_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
