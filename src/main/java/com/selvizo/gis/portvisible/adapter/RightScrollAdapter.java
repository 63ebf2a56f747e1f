/*
 * Binds terminal rows into slot tiles. Each row gets a frame drawable, plus a tinted overlay when
 * its alias5 state id is present. The frame is chosen from the position passed to the constructor,
 * not from the row's place in the list, so every row of one adapter instance gets the same kind of
 * frame. Overlay colors come from the shared static PortVisibleUtils.portVisMap.
 */
package com.selvizo.gis.portvisible.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.bean.TerminalBean;
import com.selvizo.gis.portvisible.beannew.PortStateInfo;
import com.selvizo.gis.portvisible.beannew.PortVisibleUtils;

import java.util.List;

public class RightScrollAdapter extends BaseQuickAdapter<TerminalBean.DataBean.RowsBean , BaseViewHolder> {

    /**
     * Set once at construction and then read for every row. 0 picks the head frames, 15 the foot
     * frames, 16 a foot frame that ignores state, and any other value the middle frames.
     */
    private int position;
    private List<TerminalBean.DataBean.RowsBean> data;

    public RightScrollAdapter(int layoutId, List<TerminalBean.DataBean.RowsBean> data, int position) {
        super(layoutId, data);
        this.data = data;
        this.position = position;

    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalBean.DataBean.RowsBean item) {
        String oprStateId = item.getAlias5();
        if (position == 0) {  //第0个item
            helper.setBackgroundRes(R.id.im_right_scroll2, oprStateId == null ? R.drawable.ter_head_null : R.drawable.ter_head);
        } else if (position == 15) {  //第15个item
            helper.setBackgroundRes(R.id.im_right_scroll2, oprStateId == null ? R.drawable.ter_foot_null : R.drawable.ter_foot);
        } else if (position == 16) { //第16个item
            helper.setBackgroundRes(R.id.im_right_scroll2, R.drawable.ban_foot);
        } else {   //中间的item
            helper.setBackgroundRes(R.id.im_right_scroll2, oprStateId == null ? R.drawable.ter_mid_null : R.drawable.ter_mid);
        }
        helper.setVisible(R.id.im_right_scroll2, true);
        helper.setGone(R.id.tv_right_scroll2, false);    //隐藏文字
        if (oprStateId != null) {  //有数据
            // alias5 holds the state id as text. Integer.valueOf turns "3" into the key 3, and a
            // non-numeric string throws NumberFormatException.
            PortStateInfo portStateInfo = PortVisibleUtils.portVisMap.get(Integer.valueOf(oprStateId));
            // getColor() yields a color resource id, which is resolved to an ARGB value before it
            // tints the overlay.
            helper.setBackgroundColor(R.id.view_right_scroll2, mContext.getResources().getColor(portStateInfo.getColor()));
            helper.setAlpha(R.id.view_right_scroll2, 0.8f);
        }
    }



}
