/*
 * Binds SettingsActivity's three views and clears them on unbind: the account-removal row, the
 * version row and the version text.
 */
package com.selvizo.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.user.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no source given, the lookup searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is of another type.
    target.lineAccountRemove = Utils.findRequiredViewAsType(source, R.id.line_account_remove, "field 'lineAccountRemove'", RelativeLayout.class);
    target.lineVersion = Utils.findRequiredViewAsType(source, R.id.line_version, "field 'lineVersion'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineAccountRemove = null;
    target.lineVersion = null;
    target.tvVersion = null;
  }
}
