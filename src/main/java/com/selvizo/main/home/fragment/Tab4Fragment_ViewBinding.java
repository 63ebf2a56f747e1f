/*
 * Binds the ten Tab4Fragment view fields from a layout view: the avatar as an ImageView, name and
 * id as TextViews, and the seven menu rows as plain Views. unbind detaches the binding and nulls
 * all ten fields. findRequiredView and findRequiredViewAsType throw if an id is missing. The typed
 * form also throws when the view is not of the requested type, and the message names the field.
 */
package com.selvizo.main.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.main.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
  private Tab4Fragment target;

  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
    // These rows are looked up without a type check because Tab4Fragment only subscribes to their
    // clicks.
    target.userinfo_rl = Utils.findRequiredView(source, R.id.userinfo_rl, "field 'userinfo_rl'");
    target.setting_rl = Utils.findRequiredView(source, R.id.setting_rl, "field 'setting_rl'");
    target.notic_lc = Utils.findRequiredView(source, R.id.notic_lc, "field 'notic_lc'");
    target.clean_lc = Utils.findRequiredView(source, R.id.clean_lc, "field 'clean_lc'");
    target.modify_lc = Utils.findRequiredView(source, R.id.modify_lc, "field 'modify_lc'");
    target.cooperation_lc = Utils.findRequiredView(source, R.id.cooperation_lc, "field 'cooperation_lc'");
    target.suggest_lc = Utils.findRequiredView(source, R.id.suggest_lc, "field 'suggest_lc'");
  }

  @Override
  public void unbind() {
    Tab4Fragment target = this.target;
    // Clearing target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views of the unbound layout.
    target.ivAvatar = null;
    target.name_tv = null;
    target.id_tv = null;
    target.userinfo_rl = null;
    target.setting_rl = null;
    target.notic_lc = null;
    target.clean_lc = null;
    target.modify_lc = null;
    target.cooperation_lc = null;
    target.suggest_lc = null;
  }
}
