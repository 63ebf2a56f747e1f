/*
 * Renders one row's terminals for CardsAdapter. Each cell gets a frame image chosen by the row's
 * position among count rows, by the terminal's state, and by its resource type, plus a state color
 * strip from PortVisibleUtils. Row position and count are fixed at construction, so every cell in
 * one adapter shares the same head, middle or foot frame family.
 */
package com.selvizo.gis.portvisible.beannew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.TerminalsBean;
import com.selvizo.gis.R;

import java.util.List;

public class TerminalsAdapter extends BaseQuickAdapter<TerminalsBean.DataBean, BaseViewHolder> {
    /**
     * Row index in the outer list, not a cell index; it selects the frame family.
     */
    private int position; //获取当前条目位置
    private List<TerminalsBean.DataBean> data;
    /**
     * Outer row count, compared with position to find the foot and the row after it.
     */
    private int count;
    public TerminalsAdapter(int layoutResId, List<TerminalsBean.DataBean> data, int postion,int count) {
        super(layoutResId, data);
        this.data=data;
        this.position=postion;
        this.count=count;
    }

    /**
     * layout_item_scroll2
     * 右侧端子
     */
    @Override
    protected void convert(BaseViewHolder helper, TerminalsBean.DataBean item) {
        int stateId=item.getOpr_state_id();
        int resTypeId=item.getRes_type_id(); //1041100004分纤箱
        /**
         * 设置背景
         * 不同条目设置不同背景
         * 0 = 头部
         * count-1 = 底部
         * count = ban_foot
         * 其它 = 中间
         */
        if(position==0){
            helper.setBackgroundRes(R.id.im_right_scroll2, stateId==0?R.drawable.ter_head_null:resTypeId==1041100004?R.drawable.ter_head:R.drawable.ter_head2);
        }else if(position==count-1){
            helper.setBackgroundRes(R.id.im_right_scroll2, stateId==0?R.drawable.ter_foot_null:resTypeId==1041100004?R.drawable.ter_foot:R.drawable.ter_foot2);
        }else if(position==count){
            helper.setBackgroundRes(R.id.im_right_scroll2,R.drawable.ban_foot);
        }
        else{
            helper.setBackgroundRes(R.id.im_right_scroll2, stateId==0?R.drawable.ter_mid_null:resTypeId==1041100004?R.drawable.ter_mid:R.drawable.ter_mid2);
        }
        // Image shown and text removed on every bind, whatever the item.
        helper.setVisible(R.id.im_right_scroll2,true);
        helper.setGone(R.id.tv_right_scroll2,false);
        // The color strip is set only for nonzero states; an unlisted id uses the id 49 entry, as
        // in the other terminal adapters.
        if(stateId!=0) {
            PortStateInfo stateInfo = PortVisibleUtils.portVisMap.get(stateId);
            if (stateInfo != null) {
                helper.setBackgroundColor(R.id.view_right_scroll2, mContext.getResources().getColor(stateInfo.getColor()));
            }else{ //未知状态按其它(49)显示
                PortStateInfo stateInfo1=PortVisibleUtils.portVisMap.get(49);
                helper.setBackgroundColor(R.id.view_right_scroll2, mContext.getResources().getColor(stateInfo1.getColor()));
            }
            // The strip is drawn at 0.8 alpha in both color branches.
            helper.setAlpha(R.id.view_right_scroll2,0.8f);
        }
    }
}
