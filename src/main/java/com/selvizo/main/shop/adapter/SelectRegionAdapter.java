/*
 * Lists regions by name and colors the row that matches the selection set through setItemBean. A
 * row uses colorPrimary when its chooseRegion_id equals the selection's chooseRegion_id or its
 * super_region_id. Every other row uses black50, and so do all rows while no selection is set.
 */
package com.selvizo.main.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.main.R;

public class SelectRegionAdapter extends BaseQuickAdapter<StaffItemBean, BaseViewHolder> {
    protected StaffItemBean itemBean;

    public SelectRegionAdapter() {
        super(R.layout.item_select_region);
    }

    /**
     * The new selection shows only on the next bind, because this setter does not notify the
     * adapter.
     */
    public void setItemBean(StaffItemBean bean) {
        this.itemBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffItemBean item) {
        helper.setText(R.id.tv_name, item.getRegion_name());
        if (itemBean != null && (TextUtils.equals(itemBean.getChooseRegion_id(), item.getChooseRegion_id()) || TextUtils.equals(itemBean.getSuper_region_id(), item.getChooseRegion_id()))) {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.black50));
        }
    }
}
