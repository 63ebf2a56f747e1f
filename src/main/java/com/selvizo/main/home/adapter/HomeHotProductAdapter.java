/*
 * Shows the home screen's hot product list, with titles from Datas and fixed description text
 * picked by row position.
 */
package com.selvizo.main.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.Datas;
import com.selvizo.main.R;

public class HomeHotProductAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeHotProductAdapter() {
        super(R.layout.main_item_home_hot_function, Datas.getHomeHotProductData());
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Every row uses the same news icon, whatever the title.
        GlideUtil.loadImage(R.drawable.main_icon_news, (ImageView) holder.getView(R.id.image));
        holder.setText(R.id.title, item);
        // Content is chosen by adapter position: rows 0 to 3 each get their own fixed sentence,
        // and positions past 3 get no content text set here.
        if (holder.getAdapterPosition() == 0) {
            holder.setText(R.id.content, "星海科技新一代云网采集控制平台，采用微服务云化技术架构，遵循设计态与运行态的设计理念");
        } else if (holder.getAdapterPosition() == 1) {
            holder.setText(R.id.content, "根据集团关于全面开展实体渠道省级集中化管理的通知以及示例通信业务部门的系统改造要求");
        } else if (holder.getAdapterPosition() == 2) {
            holder.setText(R.id.content, "样例网络新一代数据中心，是实现IT转型由功能提供为主转向数据服务为主的催化剂");
        } else if (holder.getAdapterPosition() == 3) {
            holder.setText(R.id.content, "示例通信渠道中心系统，渠道集中化管理的一站式平台");
        }
    }
}
