/*
 * Shows plain strings one per row in tv_name; the constructor passes no list, so data is supplied
 * later.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;

public class ResSearchAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {


    public ResSearchAdapter() {
        super(R.layout.item_res_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }
}
