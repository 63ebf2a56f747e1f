/*
 * Shows the state of each port in a list of Integer values as one image per cell of
 * item_ai_olt_port.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;

public class AiOLTPortAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public AiOLTPortAdapter() {
        super(R.layout.item_ai_olt_port);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Only a value of exactly 1 shows the occupied image; null, 0 or any other number shows
        // the free one, and the null check keeps a null value from being unboxed.
        helper.setImageResource(R.id.img,item!=null&&item==1? R.drawable.olt_occupy : R.drawable.olt_free);
    }
}
