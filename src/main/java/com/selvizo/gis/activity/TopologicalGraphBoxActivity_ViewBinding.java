/*
 * Links the same five view fields as the other topological screens (title, top image, back icon,
 * tree view and center button) for a TopologicalGraphBoxActivity, and releases them on unbind.
 */
package com.selvizo.gis.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvalin.treeview.GysoTreeView;
import com.selvizo.gis.R;

public class TopologicalGraphBoxActivity_ViewBinding implements Unbinder {
  private TopologicalGraphBoxActivity target;

  /**
   * Looks views up under the window decor view, so the activity's layout must be in place first.
   */
  public TopologicalGraphBoxActivity_ViewBinding(TopologicalGraphBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopologicalGraphBoxActivity_ViewBinding(TopologicalGraphBoxActivity target, View source) {
    this.target = target;

    // Lookups fail fast with an error naming the field when a view is absent or of the wrong type.
    // title_tv and mIv map to tvTitle and top, not to fields of the same name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'top'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The base_tree_view id must resolve to a GysoTreeView.
    target.treeView = Utils.findRequiredViewAsType(source, R.id.base_tree_view, "field 'treeView'", GysoTreeView.class);
    target.view_center_bt = Utils.findRequiredViewAsType(source, R.id.view_center_bt, "field 'view_center_bt'", TextView.class);
  }

  @Override
  public void unbind() {
    TopologicalGraphBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.top = null;
    target.iv_back = null;
    target.treeView = null;
    target.view_center_bt = null;
  }
}
