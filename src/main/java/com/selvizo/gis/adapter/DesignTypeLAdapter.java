/*
 * Shows each DesignTypeBean's type name in the left-hand list and colours the name by the bean's
 * own checked flag.
 */
package com.selvizo.gis.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.gis.R;

public class DesignTypeLAdapter extends BaseQuickAdapter<DesignTypeBean, BaseViewHolder> {

    public DesignTypeLAdapter() {
        super(R.layout.item_design_type_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesignTypeBean item) {
        helper.setText(R.id.tv_name, item.getTypename());

        // Checked rows use the primary colour, and unchecked rows use dark grey. The state lives
        // in the beans, so to move the highlight, update the beans and then refresh the list.
        if (item.isChecked())
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.colorPrimary));
        else helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.m333333));
    }
}
