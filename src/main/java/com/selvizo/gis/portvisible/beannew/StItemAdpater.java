/*
 * Renders each terminal as one colored view. A nonzero state id takes its color from
 * PortVisibleUtils, or the id 49 entry when the id is not listed, and is shown at 0.8 alpha; state
 * id 0 hides the view.
 */
package com.selvizo.gis.portvisible.beannew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.gis.R;

import java.util.List;

public class StItemAdpater extends BaseQuickAdapter<TerminalsBean.DataBean, BaseViewHolder> {

    public StItemAdpater(int layoutResId, List<TerminalsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalsBean.DataBean item) {
        int stateId=item.getOpr_state_id();
        if(stateId!=0) {
            // Example: 100722 is found directly, while an unlisted id such as 5 falls through to
            // the id 49 color.
            PortStateInfo stateInfo = PortVisibleUtils.portVisMap.get(stateId);
            if (stateInfo != null) {
                setColor(helper,stateInfo.getColor());
            }else{ //未知状态按其它(49)显示
                setColor(helper,PortVisibleUtils.portVisMap.get(49).getColor());
            }
        }else{ //状态id为0时隐藏视图
            // setVisible(false) makes the view invisible but keeps its space in the cell, unlike
            // setGone.
            helper.setVisible(R.id.st_item_view,false);
        }
    }

    private void setColor(BaseViewHolder helper,int color){
        // Shown again on every colored bind because a recycled holder may have been hidden for a
        // state-0 item.
        helper.setVisible(R.id.st_item_view,true);
        // color is a resource id from PortStateInfo and is resolved to a real color here.
        helper.setBackgroundColor(R.id.st_item_view,mContext.getResources().getColor(color));
        helper.setAlpha(R.id.st_item_view,0.8f);
    }
}
