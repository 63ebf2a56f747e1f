/*
 * Builds the home screen function grid from the fixed beans in Datas. Each bean supplies an icon,
 * a second image and a name.
 */
package com.selvizo.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.Datas;
import com.selvizo.main.R;
import com.selvizo.main.home.bean.MainFunctionBean;

/**
 * 首页功能适配器
 */
public class HomeFunctionAdapter extends BaseQuickAdapter<MainFunctionBean, BaseViewHolder> {

    public HomeFunctionAdapter() {
        super(R.layout.main_item_home_function, Datas.getHomeFunctionData());
    }

    @Override
    protected void convert(BaseViewHolder holder, MainFunctionBean item) {
        // Both icons are resource references passed to GlideUtil, which loads them into the image
        // views of the row.
        GlideUtil.loadImage(item.getIconRes(), (ImageView) holder.getView(R.id.image));
        GlideUtil.loadImage(item.getIconTextRes(), (ImageView) holder.getView(R.id.ivText));
        holder.setText(R.id.text, item.getName());
    }
}
