/*
 * Binds the title text and picture list of GisAddPicActivity. Clicks on the back and confirm views
 * go to the activity's onClickView, which receives the clicked view to tell them apart.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvizo.gis.R;

public class GisAddPicActivity_ViewBinding implements Unbinder {
  private GisAddPicActivity target;

  /**
   * These views are held only so unbind can detach their listeners. Neither has a field in the
   * activity.
   */
  private View headBackView;
  private View tvSureView;

  public GisAddPicActivity_ViewBinding(GisAddPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  public GisAddPicActivity_ViewBinding(final GisAddPicActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'tvTitle'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onClickView'");
    headBackView = view;
    // Debounced, so clicks in quick succession are dropped before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GisAddPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvPic = null;

    // Detaching the listeners releases the captured target, so these views stop calling into the
    // activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
