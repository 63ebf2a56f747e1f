/*
 * Builds a two-list region picker. The left list shows the top-level regions from
 * ShopConfig.staffItemBeanList. Picking one clears the right list and asks SelectRegionListener to
 * query its sub-regions, which the host feeds back through setSubRegion. show restores the choice
 * saved under the StaffItem key, and the first setSubRegion call restores the saved sub-region.
 * Confirming hands the listener the sub-region if one was picked, otherwise the region.
 */
package com.selvizo.main.shop.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.model.response.StaffItemBean;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.utils.ScreenUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.main.R;
import com.selvizo.main.shop.adapter.SelectRegionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectRegionDialog {

    /**
     * Host-side hooks: one loads sub-regions for a region id, the other receives the confirmed
     * item.
     */
    public interface SelectRegionListener {
        void qrySubRegionByRegionId(String regionId);
        void onSelected(StaffItemBean bean);
    }
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private RecyclerView rvRegion;
        private SelectRegionAdapter regionAdapter;
        private RecyclerView rvSubRegion;
        private SelectRegionAdapter subRegionAdapter;
        private SelectRegionListener selectRegionListener;
        /**
         * Current picks; both stay null until the user taps or a saved choice is restored.
         */
        private StaffItemBean regionItem;
        private StaffItemBean subRegionItem;
        /**
         * Set by the first setSubRegion call, so the saved sub-region is restored only once and
         * later lists keep the user's own taps.
         */
        private boolean recoverySubRegion = false;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_select_region);
            int screenHeight = ScreenUtil.getScreenHeight();
            // A non-positive reading keeps the default height; otherwise the dialog takes 2/5 of
            // the screen, so 2000 pixels gives 800.
            if (screenHeight > 0) {
                setHeight(screenHeight * 2 / 5);
            }
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            findViewById(R.id.tv_sure).setOnClickListener(this);

            rvRegion = findViewById(R.id.rv_region);
            rvRegion.setHasFixedSize(true);
            rvRegion.setLayoutManager(new LinearLayoutManager(getContext()));
            regionAdapter = new SelectRegionAdapter();
            rvRegion.setAdapter(regionAdapter);
            regionAdapter.addData(ShopConfig.staffItemBeanList);
            regionAdapter.setOnItemClickListener((adapter, view, position) -> {
                Object itemObject = adapter.getItem(position);
                if (itemObject instanceof StaffItemBean) {
                    regionItem = (StaffItemBean) itemObject;
                    notifyDataSetChanged(regionAdapter, regionItem);
                    // A new region invalidates the old sub-region pick and list before the
                    // listener queries the new region's children.
                    subRegionItem = null;
                    subRegionAdapter.setItemBean(subRegionItem);
                    subRegionAdapter.setNewData(new ArrayList<>());
                    if (selectRegionListener != null) {
                        selectRegionListener.qrySubRegionByRegionId(regionItem.getRegion_id());
                    }
                }
            });

            rvSubRegion = findViewById(R.id.rv_sub_region);
            rvSubRegion.setHasFixedSize(true);
            rvSubRegion.setLayoutManager(new LinearLayoutManager(getContext()));
            subRegionAdapter = new SelectRegionAdapter();
            rvSubRegion.setAdapter(subRegionAdapter);
            subRegionAdapter.setOnItemClickListener((adapter, view, position) -> {
                Object itemObject = adapter.getItem(position);
                if (itemObject instanceof StaffItemBean) {
                    subRegionItem = (StaffItemBean) itemObject;
                    notifyDataSetChanged(subRegionAdapter, subRegionItem);
                }
            });
        }

        @Override
        public BaseDialog show() {
            // Restores the saved region each time the dialog opens, before it appears.
            recovery(true, ShopConfig.staffItemBeanList);
            return super.show();
        }
        @SuppressLint("NotifyDataSetChanged")
        protected void recovery(boolean isRegion, List<StaffItemBean> data) {
            // There is nothing to restore into an empty list, and nothing is restored without a
            // saved item that carries a ChooseRegion id.
            if (data == null || data.isEmpty()) {
                return;
            }
            StaffItemBean recoveryItem = SpUtils.decodeParcelable("StaffItem", StaffItemBean.class);
            if(null == recoveryItem || TextUtils.isEmpty(recoveryItem.getChooseRegion_id())){
                return;
            }
            // Highlights using the saved item itself rather than the matching list entry.
            notifyDataSetChanged(isRegion ? regionAdapter : subRegionAdapter, recoveryItem);
            if (isRegion && this.selectRegionListener != null) {
                // When the saved item's super region id equals this fixed id, the saved item is
                // treated as the top-level region and its own id is used; otherwise its parent id
                // is used.
                this.selectRegionListener.qrySubRegionByRegionId(TextUtils.equals("451010000000000000000001", recoveryItem.getSuper_region_id()) ? recoveryItem.getChooseRegion_id() : recoveryItem.getSuper_region_id());
            }
            // For the sub list, the saved item's own id is always the target.
            String selectRegionId = isRegion ? (TextUtils.equals("451010000000000000000001", recoveryItem.getSuper_region_id()) ? recoveryItem.getChooseRegion_id() : recoveryItem.getSuper_region_id()) : recoveryItem.getChooseRegion_id();
            // The first entry whose ChooseRegion id matches becomes the selection and is scrolled
            // into view; with no match, the pick fields stay as they were.
            for (int i = 0; i < data.size(); i++) {
                StaffItemBean staffItemBean = data.get(i);
                if(staffItemBean != null && TextUtils.equals(staffItemBean.getChooseRegion_id(), selectRegionId)) {
                    if (isRegion) {
                        this.regionItem = staffItemBean;
                        // --recovery recyclerView--
                        rvRegion.scrollToPosition(i);
                    } else {
                        this.subRegionItem = staffItemBean;
                        // --recovery recyclerView--
                        rvSubRegion.scrollToPosition(i);
                    }
                    break;
                }
            }
        }
        @SuppressLint("NotifyDataSetChanged")
        protected void notifyDataSetChanged(SelectRegionAdapter adapter, StaffItemBean item) {
            // A null adapter or item is ignored; otherwise the item is marked and the whole list
            // is redrawn.
            if(adapter == null || item == null) {
                return;
            }
            adapter.setItemBean(item);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.tv_cancel) {
                dismiss();
            } else if (v.getId() == R.id.tv_sure) {
                // Confirm needs at least one pick and a listener; a region alone is accepted only
                // when it carries city permission, otherwise a toast is shown and the dialog stays
                // open.
                if (null == regionItem && null == subRegionItem) {
                    ToastUtil.show("请选择地点");
                    return;
                }
                if (null == selectRegionListener) {
                    return;
                }
                if (null == subRegionItem && !regionItem.isCitypermission()) {
                    ToastUtil.show("您没有该地市的权限，请选择区县");
                    return;
                }
                // The sub-region wins when both are picked, and the dialog closes only after the
                // listener is told.
                selectRegionListener.onSelected(subRegionItem == null ? regionItem : subRegionItem);
                dismiss();
            }
        }

        public Builder setSelectRegionListener(SelectRegionListener selectRegionListener) {
            this.selectRegionListener = selectRegionListener;
            return this;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setSubRegion(List<StaffItemBean> data) {
            // Null data is ignored, leaving the current sub list in place.
            if (data == null || subRegionAdapter == null) {
                return;
            }
            subRegionAdapter.setNewData(data);
            if(!this.recoverySubRegion){
                this.recoverySubRegion = true;
                recovery(false,data);
            }
        }
    }
}
