/*
 * Binds main-menu items into item_grid_main cells, showing each item's name and an icon loaded
 * from the API host plus its img path. Clearing the drawable for an empty img matters because a
 * recycled cell would otherwise keep the previous item's icon.
 */
package com.selvizo.main.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.model.response.MainMenuItem;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.main.R;

import java.util.List;

public class ShopMainItemAdapter extends BaseQuickAdapter<MainMenuItem, BaseViewHolder> {

  public ShopMainItemAdapter(List<MainMenuItem> data) {
    super(R.layout.item_grid_main, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MainMenuItem mailItemBean) {
    // Rows without an image skip loading and clear the ImageView.
    if (!TextUtils.isEmpty(mailItemBean.getImg())) {
      GlideUtil.loadImage(UrlConstant.getApiHost() + mailItemBean.getImg(),(ImageView) helper.getView(R.id.imageView));
    } else {
      ((ImageView) helper.getView(R.id.imageView)).setImageDrawable(null);
    }
    helper.setText(R.id.textView, mailItemBean.getName());
  }
}
