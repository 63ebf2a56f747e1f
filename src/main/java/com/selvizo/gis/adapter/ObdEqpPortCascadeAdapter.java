/*
 * Shows a cascade of OBD parent ports or devices in one list whose items may be any of three bean
 * types, and highlights the last row.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.gis.R;

/**
 * OBD上级设备端口级联列表，最后一项高亮
 */
public class ObdEqpPortCascadeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public ObdEqpPortCascadeAdapter() {
        super(R.layout.itme_obd_eqp_port_cascade);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each supported type supplies its own name getter; an item of any other type leaves the
        // tv_name text as it was.
        if (item instanceof OBDParentInfoBean) {
            OBDParentInfoBean parent = (OBDParentInfoBean) item;
            helper.setText(R.id.tv_name, parent.getPportname());
        } else if (item instanceof AroundOltAndObdBean) {
            AroundOltAndObdBean parent = (AroundOltAndObdBean) item;
            helper.setText(R.id.tv_name, parent.getName());
        } else if (item instanceof EqpPortBean) {
            EqpPortBean parent = (EqpPortBean) item;
            helper.setText(R.id.tv_name, parent.getName());
        }
        // The color is chosen by position at bind time: the row at getItemCount() - 1 gets
        // colorPrimary and every other row gets black50.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.black50));
        }
    }
}
