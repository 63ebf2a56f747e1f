/*
 * Binds each LayerItem as a row that shows its layer name and an icon loaded from the URL built by
 * Utils.getUrl, and keeps the row's selected look in step with the item's choose flag. Tapping a
 * row flips that flag on the item itself, so the data list is the shared state.
 * getChooseGisGroupItem later reads the flags back into a string.
 */
package com.selvizo.gis.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.common.utils.Utils;
import com.selvizo.gis.R;

import java.util.List;

/**
 * 查询网元列表
 */
public class GisGroupItemAdapter extends BaseQuickAdapter<LayerItem, BaseViewHolder> {

    public GisGroupItemAdapter(List<LayerItem> data) {
        super(R.layout.group_item4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayerItem item) {
        //设置item内容
        helper.setText(R.id.content_tv, item.getLayername());

        TextView contentTv = (TextView) helper.getView(R.id.content_tv);
        LinearLayout llItem = (LinearLayout) helper.getView(R.id.ll_item);
        GlideUtil.loadImage(Utils.getUrl(item.getImg()),(ImageView)helper.getView(R.id.img_type));
        // A choose value of 0 draws the row as unselected and any other value draws it as
        // selected, while getChooseGisGroupItem counts only the value 1.
        if (item.getChoose() == 0) {
            contentTv.setSelected(false);
            llItem.setSelected(false);
        } else {
            contentTv.setSelected(true);
            llItem.setSelected(true);
        }
        //设置组节点选中事件
        helper.setOnClickListener(R.id.ll_item, v -> {
            //TODO 如何根据子节点状态，固定组节点状态
            if (item.getChoose() == 0) {
                // The click changes the bound views and the item directly without notifying the
                // adapter, so the tapped row shows its new state at once.
                contentTv.setSelected(true);
                llItem.setSelected(true);
                item.setChoose(1);
            } else {
                contentTv.setSelected(false);
                llItem.setSelected(false);
                item.setChoose(0);

            }
        });
    }

    /**
     * Joins the type ids of rows whose choose is exactly 1, in list order, each prefixed with
     * "gis" and followed by a comma: chosen type ids 3 and 7 give "gis3,gis7,". With nothing
     * chosen it returns an empty string.
     */
    public String getChooseGisGroupItem() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0;i <getData().size();i++){
            LayerItem groupItem = getData().get(i);
            if(groupItem.getChoose() ==1){
                stringBuffer.append("gis"+groupItem.getTypeid());
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

}
