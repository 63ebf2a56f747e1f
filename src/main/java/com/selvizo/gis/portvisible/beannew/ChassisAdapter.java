/*
 * Draws each shelf entry as one text cell whose border style shows whether it is checked and whose
 * label starts with the row's layout position, followed by its resource type.
 */
package com.selvizo.gis.portvisible.beannew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.ShelfBean;
import com.selvizo.gis.R;

import java.util.List;

/**
 * desc   : 台区机盒适配器
 */
public class ChassisAdapter extends BaseQuickAdapter<ShelfBean.DataBean, BaseViewHolder> {

    public ChassisAdapter(int layoutResId, List<ShelfBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShelfBean.DataBean item) {
        Boolean isChecked = item.getChecked();
        // Checked entries get the white border drawable; all others get the plain one.
        if(isChecked){
            helper.setBackgroundRes(R.id.chassis_tv, R.drawable.textview_solid_border_white);
        }else {
            helper.setBackgroundRes(R.id.chassis_tv, R.drawable.textview_solid_border);
        }
        // getLayoutPosition reflects the row's current place in the list, so the label follows the
        // row as items move.
        helper.setText(R.id.chassis_tv, helper.getLayoutPosition()+item.getRes_type());
    }
}
