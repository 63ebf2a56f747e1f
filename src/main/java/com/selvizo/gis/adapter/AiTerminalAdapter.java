/*
 * Binds each AiTerminalItemBean to a row of item_ai_terminal, which shows its text on a background
 * chosen by whether the item reports itself free.
 */
package com.selvizo.gis.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.AiTerminalItemBean;
import com.selvizo.gis.R;

public class AiTerminalAdapter extends BaseQuickAdapter<AiTerminalItemBean, BaseViewHolder> {

    public AiTerminalAdapter() {
        super(R.layout.item_ai_terminal);
    }
    @Override
    protected void convert(BaseViewHolder helper, AiTerminalItemBean item) {
        helper.setText(R.id.tv_text,item.getText());
        // This rule is the reverse of the flange list's flag test: a free terminal gets the blue
        // shape, and a taken one gets red.
        helper.setBackgroundRes(R.id.tv_text,item.isFree()? R.drawable.shape_ai_flange_blue:R.drawable.shape_ai_flange_red);
    }
}
