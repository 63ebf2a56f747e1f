/*
 * Supplies ResItemBean rows inflated from item_shop_res. It binds no item fields, so each row
 * shows only what the layout defines.
 */
package com.selvizo.main.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.ResItemBean;
import com.selvizo.main.R;

import java.util.List;

public class ShopResAdapter extends BaseQuickAdapter<ResItemBean, BaseViewHolder> {
  public ShopResAdapter(List<ResItemBean> data) {
    super(R.layout.item_shop_res, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ResItemBean mailItemBean) {

  }
}
