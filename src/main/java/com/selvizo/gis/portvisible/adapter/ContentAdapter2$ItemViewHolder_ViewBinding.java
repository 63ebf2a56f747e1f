/*
 * Fills a ContentAdapter2 row holder's two view fields, the inner cell list and its horizontal
 * scroll container, from the row's item view, and nulls them again on unbind.
 */
package com.selvizo.gis.portvisible.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.gis.R;
import com.selvizo.gis.portvisible.beannew.CustomHorizontalScrollView;

public class ContentAdapter2$ItemViewHolder_ViewBinding implements Unbinder {
  private ContentAdapter2.ItemViewHolder target;

  /**
   * Called through ButterKnife.bind from the holder's constructor with the row's item view; it
   * throws if either id is missing or has the wrong type.
   */
  public ContentAdapter2$ItemViewHolder_ViewBinding(ContentAdapter2.ItemViewHolder target, View source) {
    this.target = target;

    target.rvItemRight = Utils.findRequiredViewAsType(source, R.id.rv_item_right, "field 'rvItemRight'", RecyclerView.class);
    target.horItemScrollview = Utils.findRequiredViewAsType(source, R.id.hor_item_scrollview, "field 'horItemScrollview'", CustomHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    ContentAdapter2.ItemViewHolder target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemRight = null;
    target.horItemScrollview = null;
  }
}
