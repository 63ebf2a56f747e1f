/*
 * Shows cable sections by name, each with a checkbox whose clicks are reported through the
 * adapter's child-click listener.
 */
package com.selvizo.gis.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.gis.R;

/**
 * [资源纠错选择光缆段适配器]
 */
public class RelocationCableSectionAdapter extends BaseQuickAdapter<RelocationCableBean.CableSectionBean,BaseViewHolder> {

    public RelocationCableSectionAdapter() {
        super(R.layout.item_relocation_cable_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelocationCableBean.CableSectionBean item) {
        helper.setText(R.id.tv,item.getSect_name());
        CheckBox checkBox = helper.itemView.findViewById(R.id.cb);
        // The adapter keeps no checked state of its own, so a selection is known only from the cb
        // child clicks.
        checkBox.setChecked(false);//每次绑定时重置为未选中
        helper.addOnClickListener(R.id.cb);
    }
}
