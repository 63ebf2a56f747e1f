/*
 * Shows layer groups as rows, each with a checkbox for the whole group and a nested, flex-wrapped
 * list of its layers drawn by GisGroupItemAdapter. The group box is checked only when every layer
 * in the group has a non-zero choose value. Toggling the box sets all of the group's layers to 1
 * or 0 and redraws the list. The layer beans are the shared state: the nested adapters and
 * chooseAll write choose on them, and this adapter reads it back on each bind.
 */
package com.selvizo.gis.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.gis.R;
import com.selvizo.gis.bean.LayerData;

import java.util.List;

/**
 * <p>
 * 专题图列表适配器
 */
public class GisGroupAdapter extends BaseQuickAdapter<LayerData, BaseViewHolder> {


    public GisGroupAdapter(List<LayerData> data) {
        super(R.layout.check_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayerData item) {
        CheckBox cb_sub = helper.getView(R.id.cb_sub);
        cb_sub.setText(item.getLayergroup());
        // A recycled row still has the listener of the group it showed before.
        cb_sub.setOnCheckedChangeListener(null);
        // The checked state is worked out from the layers on each bind rather than stored on the
        // group, and setting it while no listener is attached keeps setSubCheck from running.
        cb_sub.setChecked(subChecked(item));
        cb_sub.setOnCheckedChangeListener((buttonView, isChecked) -> setSubCheck(buttonView, item, isChecked));

        RecyclerView recyclerView = helper.getView(R.id.flex_rv);
        recyclerView.setHasFixedSize(true);
        // A new layout manager and nested adapter are made on every bind, so the child list always
        // reflects the current layer beans.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        /*方向 -- 主轴为水平方向，起点在左端*/
        layoutManager.setFlexDirection(FlexDirection.ROW);
        /*是否换行 -- 按正常方向换行*/
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        /* 交叉轴对齐方式 -- 居中对齐 */
        layoutManager.setAlignItems(AlignItems.CENTER);
        /*主轴对齐方式*/
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);

        GisGroupItemAdapter itemAdapter = new GisGroupItemAdapter(item.getLayers());
        recyclerView.setAdapter(itemAdapter);
    }

    /**
     * Returns true only when the group has at least one layer and no layer has choose 0. A null
     * group or an empty layer list gives false, and so does a group whose three layers have
     * choices 1, 1 and 0.
     */
    protected boolean subChecked(LayerData item) {
        if (item == null) {
            return false;
        }
        List<LayerItem> layers = item.getLayers();
        if (layers == null || layers.isEmpty()) {
            return false;
        }
        for (LayerItem layerItem : layers) {
            if (layerItem.getChoose() ==0 ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ignores a null button or group, as well as groups that have no layers.
     */
    protected void setSubCheck(CompoundButton buttonView, LayerData item, boolean isChecked) {
        if (buttonView == null || item == null) {
            return;
        }
        List<LayerItem> layers = item.getLayers();
        if (layers == null || layers.isEmpty()) {
            return;
        }
        for (LayerItem layerItem : layers) {
            if (isChecked) {
                layerItem.setChoose( 1);
            } else {
                layerItem.setChoose(0);
            }
        }
        // The refresh is deferred with post, so it runs after the current checked-change callback
        // has returned rather than redrawing rows while the checkbox is still dispatching.
        buttonView.post(() -> notifyDataSetChanged());
    }
    /**
     * 全选 ||全取消
     *
     * @param isCheck
     */
    public void chooseAll(boolean isCheck) {
        // Sets choose on every layer of every group. When isCheck is true, each group that holds
        // layers then binds with its box checked; when it is false, every box binds unchecked.
        for (int i = 0; i < getData().size(); i++) {
            for (int j = 0; j < getData().get(i).getLayers().size(); j++) {
                if (isCheck) {
                    getData().get(i).getLayers().get(j).setChoose(1);
                } else {
                    getData().get(i).getLayers().get(j).setChoose(0);
                }
            }
        }
        notifyDataSetChanged();
    }
}
