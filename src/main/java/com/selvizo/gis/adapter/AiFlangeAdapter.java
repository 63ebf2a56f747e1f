/*
 * Binds each FlangeItemBean to a row of item_ai_flange, which shows the item's text on a
 * background chosen by its flag.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.FlangeItemBean;
import com.selvizo.gis.R;

public class AiFlangeAdapter extends BaseQuickAdapter<FlangeItemBean, BaseViewHolder> {

    public AiFlangeAdapter(){
        super(R.layout.item_ai_flange);
    }
    @Override
    protected void convert(BaseViewHolder helper, FlangeItemBean item) {
        helper.setText(R.id.tv_text,item.getText());
        // A flag of 0 gives the red shape, and any other value, such as 1 or -1, gives the blue
        // one.
        helper.setBackgroundRes(R.id.tv_text,item.getFlag()==0? R.drawable.shape_ai_flange_red:R.drawable.shape_ai_flange_blue);
    }
}
