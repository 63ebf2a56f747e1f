/*
 * Assigns the two lists and the region label of a ShopSortFragment's layout to its fields, with
 * each lookup required and type-checked. unbind clears them once; calling it again throws
 * IllegalStateException.
 */
package com.selvizo.main.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.main.R;

public class ShopSortFragment_ViewBinding implements Unbinder {
  private ShopSortFragment target;

  public ShopSortFragment_ViewBinding(ShopSortFragment target, View source) {
    this.target = target;

    target.mSortRv = Utils.findRequiredViewAsType(source, R.id.sort_rv, "field 'mSortRv'", RecyclerView.class);
    target.mSortDetailsRv = Utils.findRequiredViewAsType(source, R.id.sort_details_rv, "field 'mSortDetailsRv'", RecyclerView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because this.target is cleared first, any later unbind fails at the check below.
    ShopSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortRv = null;
    target.mSortDetailsRv = null;
    target.cityTv = null;
  }
}
