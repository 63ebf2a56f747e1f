/*
 * Does the same tile binding as RightScrollAdapter, but for chassis port entities whose state id
 * is a primitive int. Zero takes the place of null as the no-data marker: it selects the *_null
 * frames and skips the overlay tint. The frame choice again depends on the position given to the
 * constructor, and colors come from the static PortVisibleUtils.portVisMap.
 */
package com.selvizo.gis.portvisible.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.bean.OltChassisBean;
import com.selvizo.gis.portvisible.beannew.PortStateInfo;
import com.selvizo.gis.portvisible.beannew.PortVisibleUtils;

import java.util.List;

public class RightScrollAdapter2 extends BaseQuickAdapter<OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean , BaseViewHolder> {

    /**
     * Fixed in the constructor, so all rows of this instance share one frame choice. For example,
     * position 16 gives ban_foot to every port, whatever its state id.
     */
    private int position;
    private List<OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean> data;

    public RightScrollAdapter2(int layoutId, List<OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean> data, int position) {
        super(layoutId, data);
        this.data = data;
        this.position = position;

    }

    @Override
    protected void convert(BaseViewHolder helper, OltChassisBean.ShelfEntityListBean.SlotEntityListBean.CardEntityListBean.PortEntityListBean item) {
        // An int field defaults to 0 when it is never assigned, so such a port takes the no-data
        // branches below.
        int oprStateId = item.getOprStateId();
        if (position == 0) {  //第0个item
            helper.setBackgroundRes(R.id.im_right_scroll2, oprStateId == 0 ? R.drawable.ter_head_null : R.drawable.ter_head);
        } else if (position == 15) {  //第15个item
            helper.setBackgroundRes(R.id.im_right_scroll2, oprStateId == 0 ? R.drawable.ter_foot_null : R.drawable.ter_foot);
        } else if (position == 16) { //第16个item
            helper.setBackgroundRes(R.id.im_right_scroll2, R.drawable.ban_foot);
        } else {   //中间的item
            helper.setBackgroundRes(R.id.im_right_scroll2, oprStateId == 0 ? R.drawable.ter_mid_null : R.drawable.ter_mid);
        }
        helper.setVisible(R.id.im_right_scroll2, true);
        helper.setGone(R.id.tv_right_scroll2, false);    //隐藏文字
        if (oprStateId != 0) {  //有数据
            // The int autoboxes to an Integer key, the same key type RightScrollAdapter builds
            // with Integer.valueOf. For example, state 2 fetches the entry for 2, and that entry's
            // color resource tints the overlay at 80% opacity.
            PortStateInfo portStateInfo = PortVisibleUtils.portVisMap.get(oprStateId);
            helper.setBackgroundColor(R.id.view_right_scroll2, mContext.getResources().getColor(portStateInfo.getColor()));
            helper.setAlpha(R.id.view_right_scroll2, 0.8f);
        }
    }



}
