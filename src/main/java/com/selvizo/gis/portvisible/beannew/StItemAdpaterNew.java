/*
 * Renders each terminal like StItemAdpater, with a state color or the id 49 fallback at 0.8 alpha,
 * and hides state-0 items. It tints the view's existing background drawable instead of replacing
 * it, so the shape defined in the layout stays in place.
 */
package com.selvizo.gis.portvisible.beannew;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.gis.R;

import java.util.List;

public class StItemAdpaterNew extends BaseQuickAdapter<TerminalsBean.DataBean, BaseViewHolder> {

    public StItemAdpaterNew(int layoutResId, List<TerminalsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalsBean.DataBean item) {
        int stateId=item.getOpr_state_id();
        if(stateId!=0) {
            PortStateInfo stateInfo = PortVisibleUtils.portVisMap.get(stateId);
            if (stateInfo != null) {
                setColor(helper,stateInfo.getColor());
            }else{ //未知状态按其它(49)显示
                setColor(helper,PortVisibleUtils.portVisMap.get(49).getColor());
            }
        }else{ //状态id为0时隐藏视图
            helper.setVisible(R.id.st_item_view,false);
        }
    }

    private void setColor(BaseViewHolder helper,int color){
        // mutate() gives this view its own drawable state, so tinting it does not recolor other
        // views that share the background resource; the cast needs the background to be a
        // GradientDrawable.
        GradientDrawable gd = (GradientDrawable) helper.getView(R.id.st_item_view).getBackground().mutate();
        helper.setVisible(R.id.st_item_view,true);
        // setColor changes only the fill, and the rest of the shape stays, which
        // setBackgroundColor would replace.
        gd.setColor(mContext.getResources().getColor(color));
        helper.setAlpha(R.id.st_item_view,0.8f);
    }
}
