/*
 * Draws each StClassisBean as one text cell labeled with its name, using the white border drawable
 * when the item is checked and the plain border otherwise.
 */
package com.selvizo.gis.portvisible.beannew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;

import java.util.List;

/**
 * desc   : 台区机盒适配器 (分光器)
 */
public class FgqChassisAdapter extends BaseQuickAdapter<StClassisBean, BaseViewHolder> {

    public FgqChassisAdapter(int layoutResId, List<StClassisBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StClassisBean item) {
        Boolean isChecked = item.getChecked();
        // The same checked and unchecked drawables as the shelf adapter, so both lists look alike.
        if(isChecked){
            helper.setBackgroundRes(R.id.chassis_tv, R.drawable.textview_solid_border_white);
        }else {
            helper.setBackgroundRes(R.id.chassis_tv, R.drawable.textview_solid_border);
        }
        helper.setText(R.id.chassis_tv, item.getName());
    }
}
