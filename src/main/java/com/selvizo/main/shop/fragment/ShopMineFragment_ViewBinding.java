/*
 * Attaches the eight views of a ShopMineFragment's layout to its fields and detaches them again in
 * unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.selvizo.main.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.selvizo.common.ui.view.LineControllerView;
import com.selvizo.main.R;

public class ShopMineFragment_ViewBinding implements Unbinder {
  private ShopMineFragment target;

  public ShopMineFragment_ViewBinding(ShopMineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
    target.linePassUpdate = Utils.findRequiredViewAsType(source, R.id.line_pass_update, "field 'linePassUpdate'", LineControllerView.class);
    target.collectionLc = Utils.findRequiredViewAsType(source, R.id.collection_lc, "field 'collectionLc'", LineControllerView.class);
    target.versionLc = Utils.findRequiredViewAsType(source, R.id.version_lc, "field 'versionLc'", LineControllerView.class);
    target.lineDebug = Utils.findRequiredViewAsType(source, R.id.lineDebug, "field 'lineDebug'", LineControllerView.class);
    target.lineAccountRemove = Utils.findRequiredViewAsType(source, R.id.lineAccountRemove, "field 'lineAccountRemove'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so the binding already counts as unbound while the
    // fields are being reset.
    ShopMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.name_tv = null;
    target.id_tv = null;
    target.linePassUpdate = null;
    target.collectionLc = null;
    target.versionLc = null;
    target.lineDebug = null;
    target.lineAccountRemove = null;
  }
}
