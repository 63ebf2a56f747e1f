/*
 * Lists AroundOltAndObdBean items by name and highlights the one whose id matches a bean set from
 * outside. That row is drawn in the primary colour, and every other row is drawn in the dimmer
 * black50 colour.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.gis.R;

public class AroundOltAndObdAdapter extends BaseQuickAdapter<AroundOltAndObdBean, BaseViewHolder> {


    /**
     * This is the currently selected bean, and null means no row is highlighted. It is matched by
     * id with TextUtils.equals, so two null ids also count as a match.
     */
    protected AroundOltAndObdBean oltAndObdBean;

    public AroundOltAndObdAdapter() {
        super(R.layout.item_select_olt_and_obd);
    }

    @Override
    protected void convert(BaseViewHolder helper, AroundOltAndObdBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (oltAndObdBean != null && TextUtils.equals(oltAndObdBean.getId(), item.getId())) {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.black50));
        }
    }

    /**
     * This method only stores the selection. Rows take on the new highlight once the caller
     * notifies the adapter of a change.
     */
    public void setOltAndObdBean(AroundOltAndObdBean oltAndObdBean) {
        this.oltAndObdBean = oltAndObdBean;
    }


}
