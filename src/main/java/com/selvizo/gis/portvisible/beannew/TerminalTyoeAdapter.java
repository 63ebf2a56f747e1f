/*
 * Lists legend rows, each made of a color swatch and a state label taken from a TerminalTypeBean.
 */
package com.selvizo.gis.portvisible.beannew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.gis.R;

import java.util.List;

public class TerminalTyoeAdapter extends BaseQuickAdapter<TerminalTypeBean, BaseViewHolder> {

    public TerminalTyoeAdapter(int layoutResId, List<TerminalTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalTypeBean item) {
        // The value is passed straight to setBackgroundColor, so it must be a resolved color, not
        // a resource id.
        helper.setBackgroundColor(R.id.tertype_view,item.getColor());
        helper.setText(R.id.tertype_tv,item.getTypeState());
    }
}
