/*
 * Binds each DesignTypeBean.ListBean to a tile that shows a name and, when the item has an image
 * path, a picture loaded through GlideUtil.
 */
package com.selvizo.gis.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.gis.R;

public class DesignTypeRAdapter extends BaseQuickAdapter<DesignTypeBean.ListBean, BaseViewHolder> {


    public DesignTypeRAdapter() {
        super(R.layout.item_design_type_r);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesignTypeBean.ListBean item) {
        // When the type name is null or empty, the tile falls back to the instance description.
        if (!TextUtils.isEmpty(item.getTypename()))
            helper.setText(R.id.name, item.getTypename());
        else helper.setText(R.id.name, item.getInst_desc());

        // The image path is relative and is joined onto the API host; an empty path starts no load
        // at all.
        if (!TextUtils.isEmpty(item.getImg())) {
            GlideUtil.loadImage(UrlConstant.getApiHost() + item.getImg(), (ImageView) helper.getView(R.id.image));
        }
    }
}
