/*
 * Shows home screen news rows from Datas, where each row item is a list of up to three beans
 * filling three slots. Each slot is first made visible and then filled from list index 0, 1 or 2.
 * If reading that index throws, the catch hides the slot instead. A shorter list hides the
 * trailing slots.
 */
package com.selvizo.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.Datas;
import com.selvizo.main.R;
import com.selvizo.main.home.bean.MainFunctionBean;

import java.util.List;

/**
 * 首页新闻适配器
 */
public class HomeNewsAdapter extends BaseQuickAdapter<List<MainFunctionBean>, BaseViewHolder> {

    public HomeNewsAdapter() {
        super(R.layout.main_item_home_news, Datas.getHomeNewsData());
    }

    @Override
    protected void convert(BaseViewHolder holder, List<MainFunctionBean> item) {
        try {
            // Shown again before filling, so a reused row that hid this slot earlier comes back
            // when the new item has data.
            holder.setVisible(R.id.layout1, true);
            GlideUtil.loadImage(item.get(0).getIconRes(), (ImageView) holder.getView(R.id.image1));
            holder.setText(R.id.text1, item.get(0).getName());
        } catch (Exception e) {
            e.printStackTrace();
            // For example, a two-element list throws on get(2) in the third block, so only layout3
            // is hidden.
            holder.setVisible(R.id.layout1, false);
        }

        try {
            holder.setVisible(R.id.layout2, true);
            GlideUtil.loadImage(item.get(1).getIconRes(), (ImageView) holder.getView(R.id.image2));
            holder.setText(R.id.text2, item.get(1).getName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.setVisible(R.id.layout2, false);
        }

        try {
            holder.setVisible(R.id.layout3, true);
            GlideUtil.loadImage(item.get(2).getIconRes(), (ImageView) holder.getView(R.id.image3));
            holder.setText(R.id.text3, item.get(2).getName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.setVisible(R.id.layout3, false);
        }

    }
}
