/*
 * Slides in from the right to let the user toggle map layers and pick the base map. Layer
 * checkboxes edit a working list built from the caller's data. Reset rebuilds that list from the
 * caller's list. Confirm copies each layer's choose flag back onto the caller's list by matching
 * typeid and layername, then calls chooseMap. Base-map rows and the gqfx checkbox report to the
 * listener as soon as they are tapped, without waiting for confirm, and the gqfx state is also
 * stored under "gqfx_occ".
 */
package com.selvizo.gis.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.animation.BounceEnter.BounceRightEnter;
import com.flyco.animation.SlideExit.SlideRightExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.Utils;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisGroupAdapter;
import com.selvizo.gis.bean.LayerData;

import java.util.ArrayList;
import java.util.List;

public final class GisRightOutDialog extends BaseDialog<GisRightOutDialog> {
    private RecyclerView mRecyclerView;
    /**
     * Working list shown by the adapter; checkbox edits land here first.
     */
    private List<LayerData> mData;
    /**
     * Caller's list; choose flags are written back to it only in evaluationData.
     */
    private List<LayerData> originalData;
    private GisGroupAdapter mAdapter;
    private GisChooseMap mGisChooseMap;
    private ImageView ivChoose1;
    private ImageView ivChoose2;
    /**
     * Picks which base-map checkmark is shown first: true shows the first map's, false the
     * second's.
     */
    private boolean normalMap;  // 标记地图状态

    public GisRightOutDialog(Context context, List<LayerData> dat, GisChooseMap gisChooseMap, boolean normalMap) {
        super(context);
        this.originalData = dat;
        this.mGisChooseMap = gisChooseMap;
        this.normalMap = normalMap;
        // The working list is built with Utils.depCopy, so adapter edits reach originalData only
        // through evaluationData.
        this.mData = Utils.depCopy(dat);
        showAnim(new BounceRightEnter());
        dismissAnim(new SlideRightExit());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Makes the top container fill the window and right-align its content, so the panel sits
        // against the right edge.
        mLlTop.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLlTop.setGravity(Gravity.RIGHT);
        getWindow().setGravity(Gravity.RIGHT);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_gisright, null);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_menu_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);   // 默认就是竖直的
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GisGroupAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);

        CheckBox allCb = inflate.findViewById(R.id.all_cb);
        CheckBox gqfxCb = inflate.findViewById(R.id.gqfx_cb);
        // The gqfx checkbox is shown only when CommonConfig.SNAQI_SHOW is set, and it starts from
        // the stored "gqfx_occ" value.
        gqfxCb.setVisibility(CommonConfig.SNAQI_SHOW ? View.VISIBLE : View.GONE);
        gqfxCb.setChecked(SpUtils.decodeBoolean("gqfx_occ"));
        gqfxCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.encode("gqfx_occ", isChecked);
                mGisChooseMap.showGqfxOccupancy(isChecked);
            }
        });
        // The select-all box passes its state to the adapter for every layer.
        allCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAdapter.chooseAll(isChecked);
        });
        RadiusTextView resetRtv = (RadiusTextView) inflate.findViewById(R.id.reset_rtv);
        // Drops unconfirmed edits by rebuilding the working list from the caller's list.
        resetRtv.setOnClickListener(v -> {
            mData = Utils.depCopy(originalData);
            mAdapter.setNewData(mData);
        });
        RadiusTextView sureRtv = (RadiusTextView) inflate.findViewById(R.id.sure_rtv);
        // With a listener, confirm writes choices back and calls chooseMap but does not dismiss
        // here. Only without a listener does it close.
        sureRtv.setOnClickListener(v -> {
            if (mGisChooseMap != null) {
                evaluationData(); // 赋值操作
                mGisChooseMap.chooseMap();
            } else {
                GisRightOutDialog.this.dismiss();
            }
        });

        ivChoose1 = inflate.findViewById(R.id.choose1_iv);
        ivChoose2 = inflate.findViewById(R.id.choose2_iv);

        // Exactly one of the two checkmarks is visible at a time.
        ivChoose1.setVisibility(normalMap ? View.VISIBLE : View.GONE);
        ivChoose2.setVisibility(normalMap ? View.GONE : View.VISIBLE);
        // Base-map taps report type 0 for the first map and 1 for the second.
        inflate.findViewById(R.id.map1_rl).setOnClickListener(v -> {
            ivChoose1.setVisibility(View.VISIBLE);
            ivChoose2.setVisibility(View.GONE);
            if (mGisChooseMap != null) {
                mGisChooseMap.onBaseMapType(0);
            }
        });
        inflate.findViewById(R.id.map2_rl).setOnClickListener(v -> {
            ivChoose1.setVisibility(View.GONE);
            ivChoose2.setVisibility(View.VISIBLE);
            if (mGisChooseMap != null) {
                mGisChooseMap.onBaseMapType(1);
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Sets the panel width to 80% of the screen width.
        widthScale(0.80f);
    }

    public interface GisChooseMap {
        void onBaseMapType(int type);
        void chooseMap();
        void showGqfxOccupancy(boolean show);
    }

    /**
     * For each working item, searches every group of originalData for items with equal typeid and
     * layername (TextUtils.equals, where two nulls count as equal) and copies its choose flag to
     * them. The break only leaves the current group's layer loop, so matches in other groups are
     * updated too. Working items with no match change nothing. Example: working {typeid "1",
     * layername "Pole", choose true} sets choose true on each original item with that pair.
     */
    private void evaluationData() {
        for (int j = 0; j < mData.size(); j++) {
            LayerData layerData = mData.get(j);
            List<LayerItem> mDataLayers = layerData.getLayers();
            for (int k = 0; k < mDataLayers.size(); k++) {
                LayerItem layerItem = mDataLayers.get(k);
                for (int j2 = 0; j2 < originalData.size(); j2++) {
                    LayerData layerData2 = originalData.get(j2);
                    List<LayerItem> layers = layerData2.getLayers();
                    for (int k2 = 0; k2 < layers.size(); k2++) {
                        LayerItem layerItem2 = layers.get(k2);
                        if(TextUtils.equals(layerItem.getTypeid(), layerItem2.getTypeid())
                                && TextUtils.equals(layerItem.getLayername(), layerItem2.getLayername())){
                            layerItem2.setChoose(layerItem.getChoose());
                            break;
                        }
                    }
                }
            }
        }
    }
}
