/*
 * Holds a toggleable list of layer types used as a search filter, with chosen entries in the
 * accent color and others in grey. The constructor copies the caller's items, reverseChoose flips
 * one entry and redraws, and getCheckedRestypeIds and hasResTypeChecked read the flags back to
 * build the filter.
 */
package com.selvizo.gis.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.gis.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置地图搜索筛选
 */
public class GisSearchFilterAdapter extends BaseQuickAdapter<LayerItem, BaseViewHolder> {

    /**
     * Copies only typeid and layername into new items with choose 0, so toggling here never
     * changes the caller's objects; a null list yields an empty adapter.
     */
    public GisSearchFilterAdapter(List<LayerItem> data) {
        super(R.layout.group_item2, null);
        List<LayerItem> layerItems = new ArrayList<>();
        if (data != null) {
            for (LayerItem item : data) {
                LayerItem item1 = new LayerItem();
                item1.setChoose(0);
                item1.setTypeid(item.getTypeid());
                item1.setLayername(item.getLayername());
                layerItems.add(item1);
            }
        }
        setNewData(layerItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayerItem item) {
        //设置title内容
        helper.setText(R.id.content_tv, item.getLayername());
        //设置选中状态
        if (item.getChoose() == 1) {
            helper.setTextColor(R.id.content_tv, mContext.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setTextColor(R.id.content_tv, Color.parseColor("#777777"));
        }
    }

    /**
     * Flips the flag between 0 and 1 and redraws every row; a position with no item is ignored.
     */
    public void reverseChoose(int position) {
        //TODO 判断该选项是否可选，如果不可选，则Toast提示不能选择（不筛选任何网元类型）
        LayerItem item = getItem(position);
        if (item != null) {
            item.setChoose(item.getChoose() == 1 ? 0 : 1);
            notifyDataSetChanged();
        }
    }

    /**
     * 返回被选中的resTypeId，无选中时返回全部
     */
    public String getCheckedRestypeIds() {
        // Builds two comma-joined lists in one pass: resTypeIds_ with every type id and resTypeIds
        // with chosen ones. For ids 1,2,3 with only 2 chosen it returns "2"; with none chosen,
        // "1,2,3". Any non-zero choose counts here, while hasResTypeChecked looks only for 1.
        StringBuilder resTypeIds = new StringBuilder();
        StringBuilder resTypeIds_ = new StringBuilder();
        for (int x = 0; x < getData().size(); x++) {
            LayerItem layerItem = getItem(x);
            if (x == 0) {
                resTypeIds_.append(layerItem.getTypeid());
            } else {
                resTypeIds_.append(",");
                resTypeIds_.append(layerItem.getTypeid());
            }
            if (layerItem.getChoose() != 0) {
                if (TextUtils.isEmpty(resTypeIds.toString())) {
                    resTypeIds.append(layerItem.getTypeid());
                } else {
                    resTypeIds.append(",");
                    resTypeIds.append(layerItem.getTypeid());
                }
            }
        }
        if (TextUtils.isEmpty(resTypeIds.toString())) {
            return resTypeIds_.toString();
        } else {
            return resTypeIds.toString();
        }
    }

    /**
     * 是否含有被选中的resType
     */
    public boolean hasResTypeChecked() {
        // Null entries are skipped, and only a choose value of exactly 1 counts as checked.
        for (LayerItem layerItem : getData()) {
            if (null == layerItem) {
                continue;
            }
            if (layerItem.getChoose() == 1) {
                return true;
            }
        }
        return false;
    }
}
