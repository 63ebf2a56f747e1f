/*
 * Wires the row container, avatar and title views of a Tab33Fragment view into its layout, mImage
 * and mTitle fields, and clears all three on unbind. The container is looked up as a plain View,
 * since only its visibility and clicks are used. A missing id makes the lookup throw.
 */
package com.selvizo.main.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvizo.main.R;

import io.rong.imkit.widget.AsyncImageView;

public class Tab33Fragment_ViewBinding implements Unbinder {
  private Tab33Fragment target;

  public Tab33Fragment_ViewBinding(Tab33Fragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AsyncImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Tab33Fragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
