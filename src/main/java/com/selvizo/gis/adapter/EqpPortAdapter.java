/*
 * Lists EqpPortBean items by name, using the same row layout as the around list. The row whose id
 * equals the selection set from outside is drawn in the primary colour, and all others are dimmed.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.gis.R;

public class EqpPortAdapter extends BaseQuickAdapter<EqpPortBean, BaseViewHolder> {
    /**
     * This is the selected port, and null leaves every row dimmed. It is compared by id with
     * TextUtils.equals, so two null ids count as a match.
     */
    protected EqpPortBean eqpPortBean;

    public EqpPortAdapter() {
        super(R.layout.item_select_olt_and_obd);
    }

    @Override
    protected void convert(BaseViewHolder helper, EqpPortBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (eqpPortBean != null && TextUtils.equals(eqpPortBean.getId(), item.getId())) {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setTextColor(R.id.tv_name, helper.itemView.getContext().getResources().getColor(R.color.black50));
        }

    }

    /**
     * This method does not refresh the list, so call a notify method afterwards to repaint the
     * rows.
     */
    public void setEqpPortBean(EqpPortBean eqpPortBean) {
        this.eqpPortBean = eqpPortBean;
    }
}
