/*
 * Shows sort categories by name and highlights the chosen one. convert reads each item's choose
 * flag. A value of 1 shows color_iv and accent text, and any other value hides color_iv and uses
 * font_color1.
 */
package com.selvizo.main.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvizo.common.model.response.SortItemBean;
import com.selvizo.main.R;

import java.util.List;

public class ShopSortAdapter extends BaseQuickAdapter<SortItemBean, BaseViewHolder> {
  public ShopSortAdapter(List<SortItemBean> data) {
    super(R.layout.item_shop_sort, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SortItemBean mailItemBean) {
    helper.setText(R.id.name_tv, mailItemBean.getName());
    if (mailItemBean.getChoose()==1) {
      helper.setGone(R.id.color_iv,true);
      helper.setTextColor(R.id.name_tv,mContext.getResources().getColor(R.color.colorAccent));
    } else {
      helper.setGone(R.id.color_iv,false);
      helper.setTextColor(R.id.name_tv,mContext.getResources().getColor(R.color.font_color1));
    }
  }

  /**
   * Rewrites every item's flag, setting 1 at pos and 0 elsewhere, then redraws the whole list. For
   * pos 2 in four items, the flags become 0,0,1,0. A pos outside the list clears them all.
   */
  public void updateChoose(int pos) {
    for (int i = 0; i < getData().size(); i++) {
      if (i==pos) {
        getData().get(i).setChoose(1);
      } else {
        getData().get(i).setChoose(0);
      }
    }
    notifyDataSetChanged();
  }
}
