/*
 * Renders sort detail entries from item_shop_sortdetail, each with its name and a logo loaded from
 * the API host joined with imgUrl. Clearing logo_iv when the URL is empty keeps a recycled row
 * from showing the previous item's logo.
 */
package com.selvizo.main.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.R;

import java.util.List;

public class ShopSortDetailAdapter extends BaseQuickAdapter<SortItemBean, BaseViewHolder> {

  public ShopSortDetailAdapter(List<SortItemBean> data) {
    super(R.layout.item_shop_sortdetail, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SortItemBean mailItemBean) {
    helper.setText(R.id.name_tv, mailItemBean.getName());
    // imgUrl is relative to the API host; empty URLs skip loading and clear logo_iv.
    if (!TextUtils.isEmpty(mailItemBean.getImgUrl())) {
      GlideUtil.loadImage(UrlConstant.getApiHost() + mailItemBean.getImgUrl(),(ImageView) helper.getView(R.id.logo_iv));
    } else {
      ((ImageView) helper.getView(R.id.logo_iv)).setImageDrawable(null);
    }
  }
}
